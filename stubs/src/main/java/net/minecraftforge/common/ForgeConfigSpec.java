// Stand-in for Forge 47's ForgeConfigSpec: typed values with defaults, read from and saved to a flat
// `key = value` TOML file.
package net.minecraftforge.common;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;

public class ForgeConfigSpec {
    private final Map<String, ConfigValue<?>> values;
    private Path file;

    private ForgeConfigSpec(Map<String, ConfigValue<?>> values) {
        this.values = values;
        values.values().forEach(v -> v.spec = this);
    }

    /** Stand-in only: binds the spec to its file and reads the values the file holds, as Forge does at load. */
    public void setFile(Path file) {
        this.file = file;
        // A missing file leaves every value at its default and nothing is written here, where
        // Forge creates the file with the defaults at load.
        if (!Files.exists(file)) return;
        try {
            for (String line : Files.readAllLines(file)) {
                int eq = line.indexOf('=');
                if (line.isBlank() || line.trim().startsWith("#") || eq < 0) continue;
                ConfigValue<?> v = values.get(line.substring(0, eq).trim());
                if (v != null) v.parse(line.substring(eq + 1).trim());
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void save() {
        if (file == null) return;
        StringBuilder sb = new StringBuilder();
        values.forEach((k, v) -> sb.append(k).append(" = ").append(v.format()).append('\n'));
        try {
            Files.createDirectories(file.getParent());
            Files.writeString(file, sb);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static class Builder {
        private final Map<String, ConfigValue<?>> values = new LinkedHashMap<>();

        private <V extends ConfigValue<?>> V add(String path, V v) { values.put(path, v); return v; }

        public BooleanValue define(String path, boolean def) { return add(path, new BooleanValue(def)); }
        public IntValue defineInRange(String path, int def, int min, int max) { return add(path, new IntValue(def, min, max)); }
        public DoubleValue defineInRange(String path, double def, double min, double max) { return add(path, new DoubleValue(def, min, max)); }

        public <T> ConfigValue<List<? extends T>> defineList(String path, List<? extends T> def, Predicate<Object> validator) {
            return add(path, new ConfigValue<List<? extends T>>(def, s -> {
                List<T> out = new ArrayList<>();
                String body = s.replaceAll("^\\[|\\]$", "").trim();
                if (!body.isEmpty()) for (String part : body.split(",")) {
                    // Each element reaches the validator as a String, even an unquoted number,
                    // where Forge's TOML reading would hand it a typed value such as an Integer.
                    Object item = unquote(part.trim());
                    if (validator.test(item)) out.add((T) item);
                }
                return out;
            }));
        }

        public ForgeConfigSpec build() { return new ForgeConfigSpec(values); }
    }

    private static String unquote(String s) { return s.length() >= 2 && s.startsWith("\"") && s.endsWith("\"") ? s.substring(1, s.length() - 1) : s; }

    public static class ConfigValue<T> {
        private final T def;
        private final Function<String, T> parser;
        private T value;
        ForgeConfigSpec spec;

        ConfigValue(T def, Function<String, T> parser) { this.def = def; this.parser = parser; this.value = def; }

        public T get() { return value; }
        public void set(T v) { value = v; }
        public void save() { spec.save(); }

        void parse(String s) {
            try { value = parser.apply(s); } catch (RuntimeException e) { value = def; }
        }

        String format() {
            if (value instanceof String s) return "\"" + s + "\"";
            if (value instanceof List<?> l) {
                List<String> parts = new ArrayList<>();
                l.forEach(o -> parts.add("\"" + o + "\""));
                return "[" + String.join(", ", parts) + "]";
            }
            return String.valueOf(value);
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        /**
         * Any text other than true, in any case, reads as false here, where Forge would reset a
         * non-boolean entry to its default.
         */
        BooleanValue(boolean def) { super(def, Boolean::parseBoolean); }
    }

    // Out-of-range numbers fall back to the default, as Forge corrects them.
    public static class IntValue extends ConfigValue<Integer> {
        IntValue(int def, int min, int max) { super(def, s -> { int v = Integer.parseInt(s); if (v < min || v > max) throw new NumberFormatException(); return v; }); }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(double def, double min, double max) { super(def, s -> { double v = Double.parseDouble(s); if (v < min || v > max) throw new NumberFormatException(); return v; }); }
    }
}
