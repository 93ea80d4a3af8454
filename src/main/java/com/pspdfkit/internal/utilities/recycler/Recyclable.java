package com.pspdfkit.internal.utilities.recycler;

/**
 * Objects that can reset themselves before they are reused from a pool.
 */
public interface Recyclable {
    void recycle();
}
