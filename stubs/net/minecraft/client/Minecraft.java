// Stand-in for the Minecraft client.
package net.minecraft.client;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public LocalPlayer f_91074_;
    public final GameRenderer f_91063_ = new GameRenderer();

    public static Minecraft m_91087_() { return INSTANCE; }
    /**
     * Fixed at 1 here; the real client returns the current frame's partial tick.
     */
    public float m_91296_() { return 1; }
}
