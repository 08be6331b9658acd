package DA.daswordartonmine.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.MapColor;
import org.lwjgl.glfw.GLFW;

/**
 * SAO Field Map Screen: A simple top-down terrain view.
 *
 * Shows a 256×256 block area around the player as colored pixels,
 * with the player position marked at center.
 */
public class SaoMapScreen extends Screen {

    private static final int MAP_RADIUS = 128;   // 128 blocks each direction
    private static final int PIXEL_SIZE = 2;     // 2 screen px per block

    public SaoMapScreen() {
        super(Component.m_237115_("gui.sao.map.title"));
    }

    @Override
    public void m_88315_(GuiGraphics gfx, int mouseX, int mouseY, float pt) {
        // Drawn before the player check so the overlay shows even when nothing else renders.
        gfx.m_280509_(0, 0, f_96543_, f_96544_, 0xDD111122);   // dark overlay

        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null) return;

        ClientLevel level = mc.f_91073_;
        if (level == null) return;

        int px = mc.f_91074_.m_146903_();
        int pz = mc.f_91074_.m_146907_();

        // Map dimensions
        int mapSize = MAP_RADIUS * 2;
        int mapPixels = mapSize * PIXEL_SIZE; // screen pixels total

        // Top-left corner of the map on screen
        int ox = (f_96543_ - mapPixels) / 2;
        int oy = (f_96544_ - mapPixels) / 2;

        // Render each map pixel
        for (int dx = -MAP_RADIUS; dx < MAP_RADIUS; dx++) {
            for (int dz = -MAP_RADIUS; dz < MAP_RADIUS; dz++) {
                int bx = px + dx;
                int bz = pz + dz;

                // Get the top motion-blocking block at this X/Z
                int y = level.m_6924_(Heightmap.Types.MOTION_BLOCKING, bx, bz);
                // The heightmap gives the first free Y above the surface, so the block sampled is
                // one below it.
                BlockState state = level.m_8055_(new BlockPos(bx, y - 1, bz));
                MapColor mapColor = state.m_284242_(level, new BlockPos(bx, y - 1, bz));
                int color = mapColor.f_283871_;
                // A map color value of 0 would draw as black; it is replaced with dark grey so
                // empty columns stay visible.
                if (color == 0) color = 0x222222;
                // Map color values carry no alpha, so the top byte is set or the fill would be
                // fully transparent.
                color |= 0xFF000000;  // fully opaque

                // Offsetting by the radius turns -128..127 into 0..255; for dx = -128 the pixel
                // starts at ox.
                int sx = ox + (dx + MAP_RADIUS) * PIXEL_SIZE;
                int sy = oy + (dz + MAP_RADIUS) * PIXEL_SIZE;
                gfx.m_280509_(sx, sy, sx + PIXEL_SIZE, sy + PIXEL_SIZE, color);
            }
        }

        // Player marker at center
        int cx = ox + MAP_RADIUS * PIXEL_SIZE;
        int cy = oy + MAP_RADIUS * PIXEL_SIZE;
        // A 6 pixel gold square with a 4 pixel white one inside leaves a 1 pixel gold border
        // around the player marker.
        gfx.m_280509_(cx - 3, cy - 3, cx + 3, cy + 3, 0xFFEBA601);
        gfx.m_280509_(cx - 2, cy - 2, cx + 2, cy + 2, 0xFFFFFFFF);

        // Title
        String title = I18n.m_118938_("gui.sao.map.field_map");
        gfx.m_280056_(f_96547_, title,
                (f_96543_ - f_96547_.m_92895_(title)) / 2, 8, 0xFFEBA601, false);

        // Coordinates
        String coords = "X: " + px + " Z: " + pz;
        gfx.m_280056_(f_96547_, coords,
                (f_96543_ - f_96547_.m_92895_(coords)) / 2, 22, 0xFFCCCCCC, false);

        // Close hint
        String hint = I18n.m_118938_("gui.sao.map.close_hint");
        gfx.m_280056_(f_96547_, hint,
                (f_96543_ - f_96547_.m_92895_(hint)) / 2,
                f_96544_ - 16, 0xFF666666, false);
    }

    /**
     * Returning false keeps the game running while the map is open.
     */
    @Override public boolean m_7043_() { return false; }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int mods) {
        if (keyCode == GLFW.GLFW_KEY_ESCAPE) { m_7379_(); return true; }
        return super.m_7933_(keyCode, scanCode, mods);
    }
}
