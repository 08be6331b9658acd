// Stand-in for Minecraft 1.20.1's MenuType.
package net.minecraft.world.inventory;

public class MenuType<T extends AbstractContainerMenu> {
    public static final MenuType<CraftingMenu> f_39968_ = new MenuType<>();
}
