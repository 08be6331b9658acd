// Stand-in for Minecraft 1.20.1's Musics (the menu music only).
package net.minecraft.sounds;

public class Musics {
    public static final Music f_11645_ = new Music(SoundEvents.f_12153_, 20, 600, true);
}
