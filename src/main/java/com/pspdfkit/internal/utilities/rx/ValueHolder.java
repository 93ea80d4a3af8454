package com.pspdfkit.internal.utilities.rx;

/**
 * Wraps a value that may be null, so it can be passed where null values are not allowed.
 */
public class ValueHolder<T> {

    public final T value;

    public ValueHolder(T value) {
        this.value = value;
    }

    public boolean isNull() {
        return value == null;
    }
}
