// Stand-in for Minecraft 1.20.1's FoodData: food level 0..20 and saturation.
package net.minecraft.world.food;

public class FoodData {
    private int foodLevel = 20;
    private float saturationLevel = 5.0F;

    public int m_38702_() { return foodLevel; }

    public void m_38707_(int food, float saturationMod) {
        foodLevel = Math.min(food + foodLevel, 20);
        saturationLevel = Math.min(saturationLevel + food * saturationMod * 2.0F, foodLevel);
    }
}
