package com.pspdfkit.internal.undo.annotations;

import androidx.annotation.NonNull;

import com.pspdfkit.internal.undo.UndoEdit;

/**
 * Notified whenever an undo edit changes state.
 */
public interface UndoStateListener {
    void onUndoStateChanged(@NonNull UndoEdit undoEdit);
}
