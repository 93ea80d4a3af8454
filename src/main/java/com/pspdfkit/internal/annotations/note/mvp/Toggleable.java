package com.pspdfkit.internal.annotations.note.mvp;

/**
 * Implemented by things that can be switched on or off.
 */
public interface Toggleable {

    boolean isEnabled();

}
