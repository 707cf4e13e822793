// Stand-in for Minecraft's FoodData (not Mojang's code): food level, saturation and exhaustion.
package net.minecraft.world.food;

public class FoodData {
    private int foodLevel = 20;
    private float saturation = 5;
    public float f_38697_; // exhaustionLevel

    public int m_38702_() { return foodLevel; } // getFoodLevel
    public void m_38705_(int level) { foodLevel = level; } // setFoodLevel
    public float m_38722_() { return saturation; } // getSaturationLevel
    public void m_38717_(float s) { saturation = s; } // setSaturation
    public void m_38703_(float exhaustion) { f_38697_ = Math.min(f_38697_ + exhaustion, 40); } // addExhaustion
    public boolean m_38721_() { return foodLevel < 20; } // needsFood

    public void m_38707_(int nutrition, float saturationMod) { // eat
        foodLevel = Math.min(nutrition + foodLevel, 20);
        saturation = Math.min(saturation + nutrition * saturationMod * 2, foodLevel);
    }

    /** Exhaustion wears saturation away first, then food. */
    public void tick() {
        while (f_38697_ > 4) {
            f_38697_ -= 4;
            if (saturation > 0) saturation = Math.max(saturation - 1, 0);
            else foodLevel = Math.max(foodLevel - 1, 0);
        }
    }
}
