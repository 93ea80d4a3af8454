package com.pspdfkit.internal.specialMode.handler;

import android.content.Context;

import androidx.annotation.NonNull;

import com.pspdfkit.internal.undo.annotations.UndoStateListener;
import com.pspdfkit.internal.views.document.SpecialModeManager;

/**
 * Base for the special mode handlers: holds the context, the mode manager and the listener that
 * records edits for undo.
 */
public abstract class SpecialModeHandler {

    @NonNull protected Context context;

    @NonNull
    protected SpecialModeManager specialModeManager;

    @NonNull
    protected UndoStateListener onEditRecordedListener;

    public SpecialModeHandler(
        @NonNull final Context context,
        @NonNull final SpecialModeManager specialModeManager,
        @NonNull final UndoStateListener onEditRecordedListener) {
        this.context = context;
        this.specialModeManager = specialModeManager;
        this.onEditRecordedListener = onEditRecordedListener;
    }

    /**
     * Leaves whichever mode the manager has active, not only the mode of this handler.
     */
    public void exitActiveMode() {
        specialModeManager.exitCurrentlyActiveMode();
    }

    @NonNull
    public UndoStateListener getOnEditRecordedListener() {
        return onEditRecordedListener;
    }

    /**
     * The field is annotated non-null but this setter does not check, so callers must not pass
     * null; getOnEditRecordedListener returns whatever was set.
     */
    public void setOnEditRecordedListener(UndoStateListener onEditRecordedListener) {
        this.onEditRecordedListener = onEditRecordedListener;
    }
}
