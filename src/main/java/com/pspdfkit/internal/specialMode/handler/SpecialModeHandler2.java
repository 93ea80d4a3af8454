package com.pspdfkit.internal.specialMode.handler;

import android.content.Context;

import androidx.annotation.NonNull;

import com.pspdfkit.internal.undo.annotations.UndoStateListener;
import com.pspdfkit.internal.views.document.AnnotationModeController;

/**
 * Base class for special mode handlers, holding the context, the document view and the undo recorder.
 */
public abstract class SpecialModeHandler2 {

    /**
     * These fields are protected and non-final, so subclasses share them directly.
     */
    @NonNull
    protected Context context;
    @NonNull
    protected AnnotationModeController documentView;
    @NonNull
    protected UndoStateListener undoRecorder;

    public SpecialModeHandler2(@NonNull Context context, @NonNull AnnotationModeController documentView, @NonNull UndoStateListener undoRecorder) {
        this.context = context;
        this.documentView = documentView;
        this.undoRecorder = undoRecorder;
    }

    @NonNull
    public UndoStateListener getUndoRecorder() {
        return undoRecorder;
    }

    /**
     * Exit from currently active special mode.
     */
    public void exitActiveMode() {
        // Delegates to the document view, which ends whichever mode is active, not just this
        // handler's mode.
        documentView.exitCurrentlyActiveMode();
    }
}
