// Stand-in for Minecraft's Mth (not Mojang's code): the few maths helpers the mod calls.
package net.minecraft.util;

public class Mth {
    public static double m_14139_(double delta, double from, double to) { return from + delta * (to - from); } // lerp
    public static float m_14179_(float delta, float from, float to) { return from + delta * (to - from); } // lerp
    public static float m_14189_(float delta, float from, float to) { return from + delta * m_14177_(to - from); } // rotLerp: the short way round

    public static float m_14177_(float degrees) { // wrapDegrees: into [-180, 180)
        float d = degrees % 360.0F;
        if (d >= 180.0F) d -= 360.0F;
        if (d < -180.0F) d += 360.0F;
        return d;
    }
}
