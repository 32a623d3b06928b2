// Stand-in for Forge's ForgeConfigSpec: typed values kept in a TOML file, corrected to their rules when loaded.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import org.apache.logging.log4j.LogManager;

public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;
    private final Map<List<String>, String> sectionComments;

    private ForgeConfigSpec(List<ConfigValue<?>> values, Map<List<String>, String> sectionComments) {
        this.values = values;
        this.sectionComments = sectionComments;
    }

    /** Reads the file, corrects missing or invalid values, and writes it back when anything changed. */
    public void load(File file) {
        // The file is read once per call here, while Forge's config system also watches the file
        // and reloads it when it changes.
        boolean changed = !file.exists();
        try (CommentedFileConfig config = CommentedFileConfig.builder(file, TomlFormat.instance()).preserveInsertionOrder().build()) {
            if (!changed) {
                config.load();
            }
            for (ConfigValue<?> value : values) {
                Object raw = config.get(value.path);
                Object corrected = value.correct(raw);
                if (corrected != raw) {
                    changed = true;
                    config.set(value.path, corrected);
                }
                if (corrected != raw && raw != null) {
                    LogManager.getLogger().warn("Incorrect key {} was corrected from {} to {}", String.join(".", value.path), raw, corrected);
                }
                config.setComment(value.path, value.comment);
                value.loaded = corrected;
            }
            sectionComments.forEach(config::setComment);
            if (changed) {
                file.getParentFile().mkdirs();
                config.save();
            }
        }
    }

    public static class Builder {
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private final Map<List<String>, String> sectionComments = new LinkedHashMap<>();
        private final List<String> path = new ArrayList<>();
        private String comment;

        public Builder comment(String... lines) {
            comment = " " + String.join("\n ", lines);
            return this;
        }

        public Builder push(String name) {
            path.add(name);
            if (comment != null) {
                sectionComments.put(new ArrayList<>(path), comment);
                comment = null;
            }
            return this;
        }

        public Builder pop() {
            // With no open section this throws an index error, whereas Forge's pop throws
            // IllegalArgumentException.
            path.remove(path.size() - 1);
            return this;
        }

        private <V extends ConfigValue<?>> V add(String name, V value) {
            value.path = new ArrayList<>(path);
            value.path.add(name);
            value.comment = comment;
            comment = null;
            values.add(value);
            return value;
        }

        public BooleanValue define(String name, boolean defaultValue) {
            return add(name, new BooleanValue(defaultValue));
        }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            return add(name, new IntValue(defaultValue, min, max));
        }

        public <T> ConfigValue<List<? extends T>> defineList(String name, List<? extends T> defaultValue, Predicate<Object> elementValidator) {
            return add(name, new ConfigValue<List<? extends T>>(defaultValue,
                    raw -> raw instanceof List && ((List<?>) raw).stream().allMatch(elementValidator)));
        }

        public ForgeConfigSpec build() {
            return new ForgeConfigSpec(values, sectionComments);
        }
    }

    public static class ConfigValue<T> {
        private final T defaultValue;
        private final Predicate<Object> validator;
        List<String> path;
        String comment;
        Object loaded;

        ConfigValue(T defaultValue, Predicate<Object> validator) {
            this.defaultValue = defaultValue;
            this.validator = validator;
        }

        /** The default until the file has been loaded. */
        @SuppressWarnings("unchecked")
        public T get() {
            return loaded == null ? defaultValue : (T) loaded;
        }

        Object correct(Object raw) {
            return validator.test(raw) ? raw : defaultValue;
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(boolean defaultValue) {
            // Only a Boolean passes here, whereas Forge's boolean values also accept the strings
            // true and false in any case.
            super(defaultValue, raw -> raw instanceof Boolean);
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        private final int min;
        private final int max;

        IntValue(int defaultValue, int min, int max) {
            super(defaultValue, raw -> raw instanceof Integer);
            this.min = min;
            this.max = max;
        }

        /** A number out of range is clamped into it; anything else takes the default. */
        @Override
        Object correct(Object raw) {
            if (!(raw instanceof Number)) {
                return super.correct(raw);
            }
            int value = ((Number) raw).intValue();
            int clamped = Math.max(min, Math.min(max, value));
            return raw instanceof Integer && clamped == value ? raw : Integer.valueOf(clamped);
        }
    }
}
