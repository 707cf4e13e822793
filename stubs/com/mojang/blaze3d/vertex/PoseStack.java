// Stand-in for Blaze3D's PoseStack (not Mojang's code): a real stack of joml matrices.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class PoseStack {
    private final Deque<Pose> stack = new ArrayDeque<>();

    public PoseStack() { stack.add(new Pose(new Matrix4f())); }

    public void m_85836_() { stack.addLast(new Pose(new Matrix4f(m_85850_().pose))); } // pushPose
    public void m_85849_() { stack.removeLast(); } // popPose
    public void m_85837_(double x, double y, double z) { m_252880_((float) x, (float) y, (float) z); } // translate
    public void m_252880_(float x, float y, float z) { m_85850_().pose.translate(x, y, z); } // translate
    public void m_85841_(float x, float y, float z) { m_85850_().pose.scale(x, y, z); } // scale
    public void m_252781_(Quaternionf q) { m_85850_().pose.rotate(q); } // mulPose
    public Pose m_85850_() { return stack.getLast(); } // last

    /**
     * Pose holds only the position matrix here; Minecraft's also keeps a normal matrix that scale
     * and mulPose update.
     */
    public static final class Pose {
        private final Matrix4f pose;
        Pose(Matrix4f pose) { this.pose = pose; }
        public Matrix4f m_252922_() { return pose; } // pose
    }
}
