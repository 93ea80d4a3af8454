package com.pspdfkit.internal.undo;

/**
 * Implementations of this interface can represent a change that can be reverted inside an undo history.
 */
public interface UndoEdit { }
