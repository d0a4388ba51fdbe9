// Stand-in for Blaze3D's PoseStack.
package com.mojang.blaze3d.vertex;

import org.joml.*;

public class PoseStack {
    /**
     * A single matrix; Blaze3D's PoseStack keeps a pushable stack of poses.
     */
    private final Matrix4f pose = new Matrix4f();

    public void m_85837_(double x, double y, double z) { pose.translate((float) x, (float) y, (float) z); }
    public void m_252880_(float x, float y, float z) { pose.translate(x, y, z); }
    public void m_252781_(Quaternionf rotation) { pose.rotate(rotation); }
    public void m_85841_(float x, float y, float z) { pose.scale(x, y, z); }
    public Matrix4f pose() { return pose; }
}
