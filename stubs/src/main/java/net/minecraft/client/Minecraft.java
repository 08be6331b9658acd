// Stand-in for Minecraft 1.20.1's Minecraft: the client, with its screen, level, local player, HUD and sounds.
// A frame is drawn into an image (sky, HUD overlays, then the screen) and the world's entities are rendered by
// firing Forge's RenderLivingEvent into a quad recorder.
package net.minecraft.client;

import com.mojang.blaze3d.vertex.PoseStack;
import java.awt.image.BufferedImage;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.ChatScreen;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.QuadRecorder;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class Minecraft {
    public static final int WIDTH = 854, HEIGHT = 480;
    private static Minecraft instance;

    public final Font f_91062_ = new Font();
    public final Options f_91066_ = new Options();
    public final ForgeGui f_91065_ = new ForgeGui();
    public ClientLevel f_91073_;
    public LocalPlayer f_91074_;
    public Screen f_91080_;
    private final SoundManager soundManager = new SoundManager();
    private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher();
    private MinecraftServer server;
    private ClientPacketListener connection;

    public Minecraft() { instance = this; }

    public static Minecraft m_91087_() { return instance; }

    public SoundManager m_91106_() { return soundManager; }
    public EntityRenderDispatcher m_91290_() { return entityRenderDispatcher; }
    public ClientPacketListener m_91403_() { return connection; }

    /** Stand-in only: joins the integrated server's level as the given player, before its login events fire. */
    public void join(MinecraftServer server, ServerPlayer self) {
        this.server = server;
        f_91073_ = new ClientLevel(server.m_129783_());
        connection = new ClientPacketListener(server, () -> f_91074_.serverPlayer());
        f_91074_ = new LocalPlayer(f_91073_, connection, self);
        server.respawnListener = p -> { if (f_91074_ != null && p.m_20148_().equals(f_91074_.m_20148_())) f_91074_.follow(p); };
    }

    /** Forge lets ScreenEvent.Opening replace or cancel the screen; with no world, no screen means the title screen. */
    public void m_91152_(Screen screen) {
        // Unlike the game, a null screen with a dying player does not become the death screen
        // here.
        if (screen == null && f_91073_ == null) screen = new TitleScreen();
        if (screen != null) {
            ScreenEvent.Opening event = new ScreenEvent.Opening(screen);
            if (MinecraftForge.EVENT_BUS.post(event)) return;
            screen = event.getNewScreen();
        }
        if (f_91080_ != null && f_91080_ != screen) f_91080_.m_7861_();
        f_91080_ = screen;
        if (screen != null) screen.m_6575_(this, WIDTH, HEIGHT);
    }

    public void m_91320_(Screen screen) {
        f_91080_ = screen;
        if (screen != null) screen.m_6575_(this, WIDTH, HEIGHT);
        f_91073_ = null;
        f_91074_ = null;
        connection = null;
        if (server != null) server.m_7570_(false);
    }

    /** One client tick: the screen's tick, the copy from the server, vanilla key bindings with no screen, Forge's tick events. */
    public void m_91398_() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        if (f_91080_ != null) f_91080_.m_86600_();
        if (f_91074_ != null) {
            f_91074_.sync();
            // Only the inventory and chat keys are acted on here; the game handles every vanilla
            // key mapping.
            if (f_91080_ == null) {
                while (f_91066_.f_92092_.m_90859_()) m_91152_(new InventoryScreen(f_91074_));
                while (f_91066_.f_92098_.m_90859_()) m_91152_(new ChatScreen(""));
            }
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    /** Stand-in only: the right button with no screen open uses the block looked at; a crafting table opens its menu. */
    public void useLookedAtBlock() {
        if (f_91074_ == null) return;
        net.minecraft.world.phys.Vec3 eye = f_91074_.m_146892_(), look = f_91074_.m_20154_();
        for (double d = 0; d <= 5; d += 0.05) {
            net.minecraft.core.BlockPos pos = net.minecraft.core.BlockPos.m_274561_(eye.f_82479_ + look.f_82479_ * d, eye.f_82480_ + look.f_82480_ * d, eye.f_82481_ + look.f_82481_ * d);
            net.minecraft.world.level.block.Block b = f_91073_.m_8055_(pos).m_60734_();
            if (b == net.minecraft.world.level.block.Blocks.f_50016_) continue;
            if (b == net.minecraft.world.level.block.Blocks.f_50091_) MenuScreens.m_96201_(MenuType.f_39968_, this, 1, Component.m_237115_("container.crafting"));
            return;
        }
    }

    /** Stand-in only: draws one frame at the given mouse position; world quads go to the recorder. */
    public BufferedImage renderFrame(int mouseX, int mouseY, QuadRecorder quads) {
        BufferedImage img = new BufferedImage(WIDTH, HEIGHT, BufferedImage.TYPE_INT_ARGB);
        GuiGraphics gfx = new GuiGraphics(this, img);
        if (f_91073_ != null && f_91074_ != null) {
            gfx.m_280509_(0, 0, WIDTH, HEIGHT / 2, 0xFF78A7FF);
            gfx.m_280509_(0, HEIGHT / 2, WIDTH, HEIGHT, 0xFF5C8A3A);
            for (Entity e : f_91073_.allEntities()) {
                if (!(e instanceof LivingEntity living) || e.m_213877_() || e.m_20148_().equals(f_91074_.m_20148_()) || e.m_20270_(f_91074_) > 64) continue;
                quads.owner(e.m_7755_().getString() + "#" + e.m_19879_());
                MinecraftForge.EVENT_BUS.post(new RenderLivingEvent.Post<>(living, new PoseStack(), quads, 0xF000F0));
            }
            f_91065_.m_280421_(gfx, 1.0F);
        } else {
            gfx.m_280509_(0, 0, WIDTH, HEIGHT, 0xFF000000);
        }
        if (f_91080_ != null) f_91080_.m_88315_(gfx, mouseX, mouseY, 1.0F);
        return img;
    }
}
