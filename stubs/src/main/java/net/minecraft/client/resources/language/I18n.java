// Stand-in for Minecraft 1.20.1's I18n: en_us translations from every assets/*/lang/en_us.json on the class path.
package net.minecraft.client.resources.language;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class I18n {
    private static final Pattern ENTRY = Pattern.compile("\"((?:[^\"\\\\]|\\\\.)*)\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"");
    private static Map<String, String> language;

    public static String m_118938_(String key, Object... args) {
        String pattern = table().getOrDefault(key, key);
        try {
            return String.format(pattern, args);
        } catch (IllegalFormatException e) {
            return "Format error: " + pattern;
        }
    }

    // The lang files are flat JSON objects of strings; a pattern over their entries is enough to read them.
    private static synchronized Map<String, String> table() {
        if (language != null) return language;
        language = new HashMap<>();
        try {
            // Reads en_us from two namespaces only; the game loads the chosen language from every
            // namespace.
            for (String ns : new String[] { "minecraft", "daswordartonmine" }) {
                Enumeration<URL> files = I18n.class.getClassLoader().getResources("assets/" + ns + "/lang/en_us.json");
                while (files.hasMoreElements()) {
                    try (InputStream in = files.nextElement().openStream()) {
                        Matcher m = ENTRY.matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                        while (m.find()) language.put(unescape(m.group(1)), unescape(m.group(2)));
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return language;
    }

    private static String unescape(String s) {
        return s.replace("\\\"", "\"").replace("\\n", "\n").replace("\\\\", "\\");
    }
}
