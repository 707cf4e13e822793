// Stand-in for Forge's ForgeConfigSpec (not Forge's code): values defined under the builder's push/pop path, each
// holding its default until set() changes it as an edited file would (within a ranged value's bounds). No file is
// read or written.
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;

public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;

    private ForgeConfigSpec(List<ConfigValue<?>> values) { this.values = values; }

    public List<ConfigValue<?>> getValues() { return values; }

    public static class Builder {
        private final List<String> path = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();

        /**
         * The lines are dropped here; Forge's builder attaches them to the next value it defines.
         */
        public Builder comment(String... lines) { return this; }
        public Builder push(String section) { path.add(section); return this; }

        public Builder pop() {
            if (path.isEmpty()) throw new IllegalArgumentException("Attempted to pop past the root");
            path.remove(path.size() - 1);
            return this;
        }

        private <V extends ConfigValue<?>> V add(V value) { values.add(value); return value; }
        private List<String> at(String key) { List<String> p = new ArrayList<>(path); p.add(key); return p; }

        public BooleanValue define(String key, boolean def) { return add(new BooleanValue(at(key), def)); }
        public IntValue defineInRange(String key, int def, int min, int max) { return add(new IntValue(at(key), def, min, max)); }
        public DoubleValue defineInRange(String key, double def, double min, double max) { return add(new DoubleValue(at(key), def, min, max)); }

        /**
         * The validator is ignored here, so set accepts any list; Forge's checks each element with
         * it when correcting a loaded file.
         */
        public <T> ConfigValue<List<? extends T>> defineList(String key, Supplier<List<? extends T>> def, Predicate<Object> validator) {
            return add(new ConfigValue<>(at(key), def.get()));
        }

        public ForgeConfigSpec build() {
            if (!path.isEmpty()) throw new IllegalStateException("Unbalanced push: " + path);
            return new ForgeConfigSpec(List.copyOf(values));
        }
    }

    public static class ConfigValue<T> implements Supplier<T> {
        private final List<String> path;
        private T value;

        ConfigValue(List<String> path, T def) { this.path = path; this.value = def; }

        public List<String> getPath() { return path; }
        /**
         * The default is given here even before any load; Forge's get throws until its config is
         * loaded.
         */
        @Override public T get() { return value; }
        public void set(T value) { this.value = value; }
    }

    public static class BooleanValue extends ConfigValue<Boolean> { BooleanValue(List<String> p, boolean d) { super(p, d); } }
    // a ranged value set outside its bounds is brought to the nearest one, as Forge corrects a loaded file
    public static class IntValue extends ConfigValue<Integer> {
        private final int min, max;

        IntValue(List<String> p, int d, int min, int max) { super(p, d); this.min = min; this.max = max; }

        @Override public void set(Integer v) { super.set(Math.max(min, Math.min(max, v))); }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        private final double min, max;

        DoubleValue(List<String> p, double d, double min, double max) { super(p, d); this.min = min; this.max = max; }

        @Override public void set(Double v) { super.set(Math.max(min, Math.min(max, v))); }
    }
}
