// Stand-in for Minecraft 1.20.1's MapColor.
package net.minecraft.world.level.material;

public class MapColor {
    public static final MapColor f_283808_ = new MapColor(0);
    public static final MapColor f_283824_ = new MapColor(0x7FB238);
    public static final MapColor f_283762_ = new MapColor(0x976D4D);
    public static final MapColor f_283947_ = new MapColor(0x707070);
    public static final MapColor f_283864_ = new MapColor(0x4040FF);
    public static final MapColor f_283825_ = new MapColor(0x8F7748);

    public final int f_283871_;

    private MapColor(int col) { this.f_283871_ = col; }
}
