package DA.daswordartonmine.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.sounds.SoundEvents;

/**
 * Menu sounds. Every one is the vanilla button click; the pitch alone tells them apart, so no
 * sound file of our own is needed.
 */
public class ClientSaoSounds {

    /**
     * Open (1.2) and move (1.4) sound higher than a plain click (1.0), while close (0.8) and back
     * (0.7) sound lower. Keep the pitches apart, or the cues become indistinguishable.
     */
    public static void playOpen()  { play(1.2f); }
    public static void playClose() { play(0.8f); }
    public static void playClick() { play(1.0f); }
    public static void playMove()  { play(1.4f); }
    public static void playBack()  { play(0.7f); }

    private static void play(float pitch) {
        // UI sounds are not positioned, so they play the same on the title screen and in a world.
        Minecraft.m_91087_().m_91106_().m_120367_(SimpleSoundInstance.m_263171_(SoundEvents.f_12490_, pitch));
    }
}
