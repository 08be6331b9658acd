// Stand-in for Minecraft 1.20.1's client entry point: boots the integrated server and the client with the mods
// on the class path, joins the local player, then reads one action a line from standard input (see README.md).
// Chat, action-bar lines, sounds and particles are printed, one a line, without formatting codes.
package net.minecraft.client.main;

import com.mojang.blaze3d.platform.InputConstants;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;
import java.util.function.Consumer;
import javax.imageio.ImageIO;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.QuadRecorder;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.SwordItem;
import net.minecraftforge.fml.ModLoader;
import org.lwjgl.glfw.GLFW;

public class Main {
    /** Where printed lines go; tests may collect them instead. */
    public static Consumer<String> out = System.out::println;

    public final Minecraft mc = new Minecraft();
    public final MinecraftServer server;
    /** Real-time pacing of ticks (50 ms each), as the game runs; tests turn it off. */
    public boolean paced = true;
    private int mouseX, mouseY;

    public static void print(String line) { out.accept(Font.strip(line)); }

    public Main(Path gameDir, String name, int opLevel) {
        ModLoader.load(gameDir, mc);
        server = new MinecraftServer();
        server.setOpLevel(name, opLevel);
        server.m_6846_().login(name, p -> mc.join(server, p));
        mc.m_91152_(null);
    }

    public static void main(String[] args) throws IOException {
        System.setProperty("java.awt.headless", "true");
        String dir = ".", name = "Dev";
        int op = 4;
        for (int i = 0; i + 1 < args.length; i++) {
            switch (args[i]) {
                case "--gameDir" -> dir = args[++i];
                case "--username" -> name = args[++i];
                case "--op" -> op = Integer.parseInt(args[++i]);
                default -> { }
            }
        }
        Main game = new Main(Path.of(dir), name, op);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            if (!game.run(line)) break;
        }
        game.server.m_7570_(false);
    }

    /** Runs one action; false after quit. */
    public boolean run(String line) {
        line = line.trim();
        if (line.isEmpty() || line.startsWith("#")) return true;
        if (!line.startsWith("/")) print("> " + line);
        String[] a = line.split("\\s+");
        try {
            switch (a[0]) {
                case "quit" -> { return false; }
                case "as" -> asPlayer(a[1], line.substring(line.indexOf('/')));
                case "join" -> server.m_6846_().login(a[1], p -> { });
                case "tick" -> tick(a.length > 1 ? Integer.parseInt(a[1]) : 1);
                case "key" -> key(a[1]);
                case "type" -> { if (mc.f_91080_ != null) for (char c : line.substring(5).toCharArray()) mc.f_91080_.m_5534_(c, 0); }
                case "move" -> { mouse(a); if (mc.f_91080_ != null) mc.f_91080_.m_94757_(mouseX, mouseY); }
                case "click" -> click(a);
                case "release" -> { mouse(a); if (mc.f_91080_ != null) mc.f_91080_.m_6348_(mouseX, mouseY, button(a)); }
                case "scroll" -> { mouse(a); if (mc.f_91080_ != null) mc.f_91080_.m_6050_(mouseX, mouseY, Double.parseDouble(a[3])); }
                case "attack" -> attack(a.length > 1 ? Integer.parseInt(a[1]) : 1);
                case "screen" -> print("[screen] " + (mc.f_91080_ == null ? "none" : mc.f_91080_.getClass().getSimpleName()));
                case "shot" -> shot(a[1]);
                default -> {
                    if (!line.startsWith("/") || mc.f_91074_ == null) print("[error] unknown action or no world: " + line);
                    else mc.f_91074_.f_108617_.m_246623_(line.substring(1));
                }
            }
        } catch (RuntimeException | IOException e) {
            print("[error] " + line + ": " + e);
        }
        return true;
    }

    private void asPlayer(String name, String command) {
        ServerPlayer p = server.m_6846_().m_11255_(name);
        if (p == null) { print("[error] no player " + name); return; }
        print("[" + name + " ran] " + command);
        server.m_129892_().m_230957_(new CommandSourceStack(p, p, server.m_129944_(p.m_36316_()), server), command);
    }

    /** One game tick: the server, then the client. */
    public void tick(int n) {
        for (int i = 0; i < n; i++) {
            long start = System.currentTimeMillis();
            if (server.m_129918_()) server.m_5705_(() -> true);
            mc.m_91398_();
            long left = 50 - (System.currentTimeMillis() - start);
            if (paced && left > 0) try { Thread.sleep(left); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
        }
    }

    private static final List<String> NAMED = List.of("ESCAPE:256", "ENTER:257", "TAB:258", "BACKSPACE:259", "DELETE:261",
            "RIGHT:262", "LEFT:263", "DOWN:264", "UP:265", "SPACE:32", "LEFT_CONTROL:341", "LEFT_SHIFT:340");

    /** A key by GLFW code or name (A-Z, 0-9, ESCAPE, ENTER, ...), with an optional ctrl+ or shift+ held. */
    private void key(String spec) {
        int mods = 0;
        String k = spec.toUpperCase();
        if (k.startsWith("CTRL+")) { mods = GLFW.GLFW_MOD_CONTROL; k = k.substring(5); InputConstants.HELD.add(GLFW.GLFW_KEY_LEFT_CONTROL); }
        if (k.startsWith("SHIFT+")) { mods = GLFW.GLFW_MOD_SHIFT; k = k.substring(6); InputConstants.HELD.add(GLFW.GLFW_KEY_LEFT_SHIFT); }
        int code = -1;
        if (k.matches("\\d{2,3}")) code = Integer.parseInt(k);
        else if (k.length() == 1) code = k.charAt(0);
        else for (String n : NAMED) if (n.startsWith(k + ":")) code = Integer.parseInt(n.substring(n.indexOf(':') + 1));
        try {
            if (code < 0) { print("[error] unknown key " + spec); return; }
            if (mc.f_91080_ != null) { mc.f_91080_.m_7933_(code, 0, mods); return; }
            KeyMapping.m_90835_(InputConstants.Type.KEYSYM.m_84895_(code));
            tick(1);
        } finally {
            InputConstants.HELD.clear();
        }
    }

    private void mouse(String[] a) {
        mouseX = Integer.parseInt(a[1]);
        mouseY = Integer.parseInt(a[2]);
        // Screens work out what is under the cursor while they draw, so a frame is drawn first.
        mc.renderFrame(mouseX, mouseY, new QuadRecorder());
    }

    private static int button(String[] a) { return a.length > 3 ? Integer.parseInt(a[3]) : 0; }

    private void click(String[] a) {
        mouse(a);
        if (mc.f_91080_ != null) mc.f_91080_.m_6375_(mouseX, mouseY, button(a));
        else if (button(a) == 0) attack(1);
        else mc.useLookedAtBlock();
    }

    /** Hits the nearest living entity within 4 blocks in front of the player, with the held sword's damage. */
    public void attack(int times) {
        ServerPlayer p = mc.f_91074_.serverPlayer();
        for (int i = 0; i < times; i++) {
            // A box search with a facing test, where the game picks along the look ray, reaching 3
            // blocks in survival.
            LivingEntity target = p.m_9236_().m_6249_(p, p.m_20191_().m_82400_(4.0), e -> e instanceof LivingEntity && e.m_6084_()).stream()
                    .filter(e -> e.m_20182_().m_82546_(p.m_20182_()).m_82541_().m_82526_(p.m_20154_()) > 0.5 || e.m_20270_(p) < 1)
                    .min(Comparator.comparingDouble(e -> e.m_20280_(p))).map(e -> (LivingEntity) e).orElse(null);
            if (target == null) { print("[attack] nothing in reach"); return; }
            // Ignores attack cooldown, critical hits and enchantments, which the game's attack
            // applies.
            float damage = 1.0F + (p.m_21205_().m_41720_() instanceof SwordItem s ? s.m_43299_() : 0);
            // Each swing stands for one at its own time, after the last one's damage immunity ran out.
            target.f_19802_ = 0;
            target.m_6469_(p.m_269291_().m_269075_(p), damage);
            print("[attack] " + target.m_7755_().getString() + " health " + target.m_21223_());
        }
    }

    private void shot(String file) throws IOException {
        QuadRecorder quads = new QuadRecorder();
        File f = new File(file);
        if (f.getParentFile() != null) f.getParentFile().mkdirs();
        ImageIO.write(mc.renderFrame(mouseX, mouseY, quads), "png", f);
        quads.quads.forEach(Main::print);
        print("[shot] " + f.getPath());
    }

    /** Stand-in only: the entities of the level, for tests. */
    public List<Entity> entities() { return server.m_129783_().allEntities(); }
}
