// Stand-in for Minecraft's Camera.
package net.minecraft.client;

public class Camera {
    public boolean detached;

    public boolean m_90594_() { return detached; }
}
