// Stand-in for Minecraft's RandomSource (not Mojang's code): a java.util.Random a test may seed.
package net.minecraft.util;

import java.util.Random;

public class RandomSource {
    private final Random random;

    public RandomSource(long seed) { random = new Random(seed); }

    public static RandomSource m_216327_() { return new RandomSource(new Random().nextLong()); } // create

    public void setSeed(long seed) { random.setSeed(seed); }
    public int m_188503_(int bound) { return random.nextInt(bound); } // nextInt
    public float m_188501_() { return random.nextFloat(); } // nextFloat
    public double m_188500_() { return random.nextDouble(); } // nextDouble
    public double m_188583_() { return random.nextGaussian(); } // nextGaussian
}
