// Stand-in for Minecraft 1.20.1's GuiGraphics: draws into a BufferedImage through the pose stack (translate and
// scale), with alpha blending, scissor, text in a 6 px monospace font, textures from the class path, and items
// as coloured squares with their initial.
package net.minecraft.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;
import javax.imageio.ImageIO;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import org.joml.Vector3f;

public class GuiGraphics {
    private static final java.awt.Font AWT_FONT = new java.awt.Font(java.awt.Font.MONOSPACED, java.awt.Font.PLAIN, 10);
    private static final Map<ResourceLocation, BufferedImage> TEXTURES = new HashMap<>();

    private final Minecraft minecraft;
    private final BufferedImage image;
    private final Graphics2D g;
    private final PoseStack pose = new PoseStack();
    private final Deque<Rectangle> scissors = new ArrayDeque<>();

    public GuiGraphics(Minecraft minecraft, BufferedImage image) {
        this.minecraft = minecraft;
        this.image = image;
        this.g = image.createGraphics();
        g.setComposite(AlphaComposite.SrcOver);
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
    }

    public PoseStack m_280168_() { return pose; }
    public int m_280182_() { return image.getWidth(); }
    public int m_280206_() { return image.getHeight(); }

    private float[] at(float x, float y) {
        Vector3f v = pose.m_85850_().m_252922_().transformPosition(new Vector3f(x, y, 0));
        return new float[] { v.x, v.y };
    }

    private float scale() { return pose.m_85850_().m_252922_().m00(); }

    private void rect(int x1, int y1, int x2, int y2, Color c) {
        float[] a = at(Math.min(x1, x2), Math.min(y1, y2)), b = at(Math.max(x1, x2), Math.max(y1, y2));
        g.setColor(c);
        g.fillRect(Math.round(a[0]), Math.round(a[1]), Math.round(b[0]) - Math.round(a[0]), Math.round(b[1]) - Math.round(a[1]));
    }

    private static Color argb(int c) { return new Color((c >> 16) & 0xFF, (c >> 8) & 0xFF, c & 0xFF, (c >>> 24) & 0xFF); }

    public void m_280509_(int x1, int y1, int x2, int y2, int color) { rect(x1, y1, x2, y2, argb(color)); }

    public void m_280024_(int x1, int y1, int x2, int y2, int from, int to) {
        for (int y = Math.min(y1, y2); y < Math.max(y1, y2); y++) {
            float t = (y - Math.min(y1, y2)) / (float) Math.max(1, Math.abs(y2 - y1));
            int c = 0;
            for (int shift = 0; shift < 32; shift += 8) {
                int a = (from >>> shift) & 0xFF, b = (to >>> shift) & 0xFF;
                c |= Math.round(a + (b - a) * t) << shift;
            }
            m_280509_(x1, y, x2, y + 1, c);
        }
    }

    // As in the game, a colour whose top six bits are zero is drawn opaque.
    public int m_280056_(Font font, String text, int x, int y, int color, boolean shadow) {
        if (text == null) return x;
        String shown = Font.strip(text);
        if ((color & 0xFC000000) == 0) color |= 0xFF000000;
        float s = scale();
        g.setFont(AWT_FONT.deriveFont(10f * s));
        if (shadow) {
            int shadowColor = (color & 0xFF000000) | ((color & 0xFCFCFC) >> 2);
            float[] p = at(x + 1, y + 1);
            g.setColor(argb(shadowColor));
            g.drawString(shown, p[0], p[1] + 7 * s);
        }
        float[] p = at(x, y);
        g.setColor(argb(color));
        g.drawString(shown, p[0], p[1] + 7 * s);
        return x + font.m_92895_(shown);
    }

    public void m_280137_(Font font, String text, int x, int y, int color) { m_280056_(font, text, x - font.m_92895_(text) / 2, y, color, true); }

    public void m_280411_(ResourceLocation tex, int x, int y, int w, int h, float u, float v, int uw, int vh, int texW, int texH) {
        BufferedImage img = texture(tex);
        if (img == null) return;
        float[] a = at(x, y), b = at(x + w, y + h);
        float[] c = RenderSystem.getShaderColor();
        // The shader colour multiplies the texture's colour too, as the game's shader does (the SAO hotbar lights a slot so).
        if (c[0] != 1f || c[1] != 1f || c[2] != 1f) {
            BufferedImage t = new BufferedImage(img.getWidth(), img.getHeight(), BufferedImage.TYPE_INT_ARGB);
            t.getGraphics().drawImage(img, 0, 0, null);
            img = new java.awt.image.RescaleOp(new float[] { c[0], c[1], c[2], 1f }, new float[4], null).filter(t, null);
        }
        int sx = Math.round(u / texW * img.getWidth()), sy = Math.round(v / texH * img.getHeight());
        int sw = Math.max(1, Math.round((float) uw / texW * img.getWidth())), sh = Math.max(1, Math.round((float) vh / texH * img.getHeight()));
        Graphics2D tg = (Graphics2D) g.create();
        tg.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, Math.max(0f, Math.min(1f, c[3]))));
        tg.drawImage(img, Math.round(a[0]), Math.round(a[1]), Math.round(b[0]), Math.round(b[1]), sx, sy, sx + sw, sy + sh, null);
        tg.dispose();
    }

    private static BufferedImage texture(ResourceLocation tex) {
        return TEXTURES.computeIfAbsent(tex, t -> {
            try (InputStream in = GuiGraphics.class.getClassLoader().getResourceAsStream("assets/" + t.m_135827_() + "/" + t.m_135815_())) {
                return in == null ? null : ImageIO.read(in);
            } catch (IOException e) {
                return null;
            }
        });
    }

    /** Items have no models here: a square in a colour taken from the item id, with the id's first letter. */
    public void m_280480_(ItemStack stack, int x, int y) {
        if (stack.m_41619_()) return;
        String id = String.valueOf(stack.m_41720_());
        int color = 0xFF000000 | (id.hashCode() & 0x7F7F7F) | 0x303030;
        m_280509_(x + 1, y + 1, x + 15, y + 15, color);
        String path = id.substring(id.indexOf(':') + 1);
        m_280056_(minecraft.f_91062_, path.substring(0, 1).toUpperCase(), x + 5, y + 4, 0xFFFFFFFF, true);
    }

    /**
     * Only the stack count is drawn, while the game's method also draws the durability bar and the
     * cooldown overlay.
     */
    public void m_280370_(Font font, ItemStack stack, int x, int y) {
        if (stack.m_41619_() || stack.m_41613_() == 1) return;
        String count = String.valueOf(stack.m_41613_());
        m_280056_(font, count, x + 17 - font.m_92895_(count), y + 9, 0xFFFFFFFF, true);
    }

    /**
     * Only the hover name is drawn, on a plain box, while the game's tooltip draws every tooltip
     * line inside its border.
     */
    public void m_280153_(Font font, ItemStack stack, int x, int y) {
        String name = stack.m_41786_().getString();
        int w = font.m_92895_(name);
        m_280509_(x + 10, y - 14, x + 18 + w, y - 1, 0xF0100010);
        m_280056_(font, name, x + 14, y - 11, 0xFFFFFFFF, true);
    }

    public void m_280588_(int x1, int y1, int x2, int y2) {
        // The corners go through the pose stack here, while the game's scissor ignores the pose
        // and scales its rectangle only by the GUI scale.
        float[] a = at(x1, y1), b = at(x2, y2);
        Rectangle r = new Rectangle(Math.round(a[0]), Math.round(a[1]), Math.round(b[0] - a[0]), Math.round(b[1] - a[1]));
        if (!scissors.isEmpty()) r = r.intersection(scissors.peek());
        scissors.push(r);
        g.setClip(r);
    }

    public void m_280618_() {
        scissors.pop();
        g.setClip(scissors.isEmpty() ? null : scissors.peek());
    }
}
