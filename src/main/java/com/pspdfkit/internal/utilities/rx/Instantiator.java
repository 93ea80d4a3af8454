package com.pspdfkit.internal.utilities.rx;

/**
 * Holds no state; each call to create gives a new, distinct instance.
 */
public class Instantiator {
    /**
     * Creates a fresh {@link Instantiator} object.
     */
    public static Instantiator create() {
        return new Instantiator();
    }
}
