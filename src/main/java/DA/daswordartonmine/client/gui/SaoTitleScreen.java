package DA.daswordartonmine.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.sounds.Musics;

/**
 * The vanilla title screen, shown after the menu's Logout, with the menu music started at once.
 */
public class SaoTitleScreen extends TitleScreen {

    // Static so the menu can stop the music before it opens a new title screen.
    private static SoundInstance titleMusic;

    public SaoTitleScreen() {
        super();
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // init also runs on every resize; the music only starts when none is playing from us.
        if (titleMusic == null) {
            titleMusic = SimpleSoundInstance.m_119745_(Musics.f_11645_.m_263193_().m_203334_());
            Minecraft.m_91087_().m_91106_().m_120367_(titleMusic);
        }
    }

    /**
     * Clearing titleMusic lets the next title screen start the music again. With nothing playing,
     * this does nothing.
     */
    public static void stopTitleMusic() {
        if (titleMusic != null) {
            Minecraft.m_91087_().m_91106_().m_120399_(titleMusic);
            titleMusic = null;
        }
    }
}
