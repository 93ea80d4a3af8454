package com.pspdfkit.internal.specialMode;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.pspdfkit.datastructures.TextSelection;
import com.pspdfkit.ui.special_mode.controller.TextSelectionController;
import com.pspdfkit.ui.special_mode.manager.TextSelectionManager;

/**
 * Manager interface that also fires text selection notifications; both old and new selection may
 * be null, which stands for no selection on either side.
 */
public interface TextSelectionEventDispatcher extends TextSelectionManager {

    /**
     * The boolean result is asked before the selection changes and decides whether the change goes
     * ahead; the after call reports the applied change.
     */
    @UiThread
    boolean notifyBeforeTextSelectionChanged(
        @Nullable TextSelection currentTextSelection,
        @Nullable TextSelection newTextSelection);

    @UiThread
    void notifyAfterTextSelectionChanged(
        @Nullable TextSelection currentTextSelection,
        @Nullable TextSelection newTextSelection);

    @UiThread
    void notifyTextSelectionModeEntered(@NonNull TextSelectionController textSelectionController);

    @UiThread
    void notifyTextSelectionModeExited(@NonNull TextSelectionController textSelectionController);
}
