// Stand-in for Forge's LazyOptional.
package net.minecraftforge.common.util;

import java.util.function.*;

public class LazyOptional<T> {
    private final Supplier<T> supplier;
    private T value;

    private LazyOptional(Supplier<T> supplier) { this.supplier = supplier; }

    public static <T> LazyOptional<T> of(Supplier<T> supplier) { return new LazyOptional<>(supplier); }
    public static <T> LazyOptional<T> empty() { return new LazyOptional<>(() -> null); }

    @SuppressWarnings("unchecked")
    public <X> LazyOptional<X> cast() { return (LazyOptional<X>) this; }

    public T orElse(T other) {
        // A null supplier result counts as empty; Forge throws.
        if (value == null) value = supplier.get();
        return value != null ? value : other;
    }

    public void ifPresent(Consumer<? super T> consumer) {
        if (orElse(null) != null) consumer.accept(value);
    }
}
