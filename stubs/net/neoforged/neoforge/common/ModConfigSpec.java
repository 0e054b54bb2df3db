// Stand-in for NeoForge 21.1 (the loader): net.neoforged.neoforge.common.ModConfigSpec.
package net.neoforged.neoforge.common;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/** Named values kept as {@code key = value} lines in the file the mod's config is bound to. */
public class ModConfigSpec {
    private final List<DoubleValue> values;
    private Path file;

    private ModConfigSpec(List<DoubleValue> values) { this.values = values; }

    /** Internal (ModContainer.registerConfig): binds the file and reads the values found in it. */
    public void load(Path file) {
        this.file = file;
        try {
            if (Files.exists(file)) for (String line : Files.readAllLines(file)) {
                String[] kv = line.split("=", 2);
                for (DoubleValue v : values) if (kv.length == 2 && kv[0].strip().equals(v.key)) v.read(kv[1].strip());
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private void save() {
        if (file == null) return; // not registered yet
        StringBuilder text = new StringBuilder();
        for (DoubleValue v : values) text.append("# ").append(v.comment).append('\n').append(v.key).append(" = ").append(v.value).append('\n');
        try {
            Files.createDirectories(file.getParent());
            Files.writeString(file, text);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static class Builder {
        private final List<DoubleValue> values = new ArrayList<>();
        private String comment = "";

        public Builder comment(String text) { comment = text; return this; }

        public DoubleValue defineInRange(String key, double defaultValue, double min, double max) {
            values.add(new DoubleValue(key, comment, defaultValue, min, max));
            comment = "";
            return values.getLast();
        }

        public ModConfigSpec build() {
            ModConfigSpec spec = new ModConfigSpec(List.copyOf(values));
            values.forEach(v -> v.spec = spec);
            return spec;
        }
    }

    public static class DoubleValue {
        private final String key, comment;
        private final double min, max;
        private double value;
        private ModConfigSpec spec;

        DoubleValue(String key, String comment, double value, double min, double max) {
            this.key = key;
            this.comment = comment;
            this.value = value;
            this.min = min;
            this.max = max;
        }

        public Double get() { return value; }

        public void set(Double value) { this.value = value; }

        /** Writes the whole config to its file. */
        public void save() { spec.save(); }

        /** A stored value outside min..max is clamped; an unreadable one leaves the default. */
        void read(String text) {
            try {
                value = Math.clamp(Double.parseDouble(text), min, max);
            } catch (NumberFormatException ignored) {
                // keep the default
            }
        }
    }
}
