package DA.daswordartonmine;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.main.Main;

/**
 * Starts the stand-in game with the mod, as the start command does, and runs actions on it; the lines it
 * prints are kept so that tests can read what a player would see.
 */
public final class Game {
    public static final List<String> OUT = new ArrayList<>();
    private static Main main;

    private Game() {
    }

    /** One game per test class (each runs in its own JVM); a config file may be written before the first call. */
    public static synchronized Main get() {
        if (main == null) {
            // Set before the game is built so its start-up lines land in OUT too.
            Main.out = OUT::add;
            main = new Main(dir(), "Dev", 4);
            main.paced = false;
        }
        return main;
    }

    private static Path dir;

    /** A fresh game folder for this JVM, so a config file one test class writes reaches no other. */
    public static synchronized Path dir() {
        try {
            // The parent is created first because createTempDirectory needs it to exist. The
            // gameRoot property moves it away from target.
            if (dir == null) dir = Files.createTempDirectory(Files.createDirectories(Path.of(System.getProperty("gameRoot", "target"))), "game");
            return dir;
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    /** Runs the actions and returns only the lines they printed. */
    public static List<String> run(String... actions) {
        Main m = get();
        int from = OUT.size();
        for (String a : actions) m.run(a);
        // Copied because a subList view of OUT breaks once later actions add lines.
        return new ArrayList<>(OUT.subList(from, OUT.size()));
    }
}
