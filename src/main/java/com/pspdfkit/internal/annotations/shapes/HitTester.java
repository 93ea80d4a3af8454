package com.pspdfkit.internal.annotations.shapes;

/**
 * Point-in-shape test with an adjustable tolerance margin.
 */
public interface HitTester {
    /**
     * @param x         coordinate
     * @param y         coordinate
     * @param tolerance can be used to increase the hit detection area
     * @return whether a given point is 'inside' the shape, taking the tolerance into account.
     */
    boolean hitTest(float x, float y, float tolerance);
}
