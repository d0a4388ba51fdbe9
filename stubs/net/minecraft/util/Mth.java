// Stand-in for Minecraft's Mth.
package net.minecraft.util;

public class Mth {
    public static double m_14179_(double delta, double start, double end) { return start + delta * (end - start); }

    public static double m_14175_(double degrees) {
        double wrapped = degrees % 360;
        return wrapped >= 180 ? wrapped - 360 : wrapped < -180 ? wrapped + 360 : wrapped;
    }

    /**
     * A max below min throws here; Minecraft returns min.
     */
    public static int m_216271_(RandomSource random, int min, int max) { return min + random.m_188503_(max - min + 1); }
}
