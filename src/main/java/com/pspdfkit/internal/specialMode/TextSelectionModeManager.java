package com.pspdfkit.internal.specialMode;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.pspdfkit.datastructures.TextSelection;
import com.pspdfkit.ui.special_mode.controller.TextSelectionController;
import com.pspdfkit.ui.special_mode.manager.TextSelectionManager;

/**
 * Callbacks for the text selection mode. The order is enterTextSelectionMode, then any number of
 * shouldUpdateTextSelection/updateTextSelection pairs, then exitTextSelectionMode.
 * shouldUpdateTextSelection can fire even when nothing changes, including null to null, so
 * implementations should not treat each call as a real edit. updateTextSelection also fires when
 * the selection is cleared, with a null new selection. All calls arrive on the UI thread.
 */
public interface TextSelectionModeManager extends TextSelectionManager {

    /**
     * Will be called when the document view enters text selection interaction.
     *
     * @param textSelectionController The selection controller responsible for creating selection.
     */
    @UiThread
    void enterTextSelectionMode(@NonNull TextSelectionController textSelectionController);

    /**
     * Will be called when the document view proposes to change the text selection with the next one.
     * WARNING: this can be called multiple times between two text selection modifications, even
     * if it does not change the current selection, i.e. if the current selection is `null` and
     * the `proposedSelection` is `null`, then this will get called.
     *
     * @param currentSelection  The current text selection for a given page.
     * @param proposedSelection The proposed text selection, `null` if the text selection
     *                          is being cleared.
     * @return True if the text selection should change, `false` otherwise.
     */
    @UiThread
    boolean shouldUpdateTextSelection(@Nullable TextSelection currentSelection, @Nullable TextSelection proposedSelection);

    /**
     * Called to let the delegate know the text selection changed. This method is sent even when
     * selection is cleared.
     *
     * @param oldSelection The current (old) text selection for a given page before update.
     * @param newSelection The proposed text selection, `null` if the text selection
     *                     is being cleared.
     */
    @UiThread
    void updateTextSelection(@Nullable TextSelection oldSelection, @Nullable TextSelection newSelection);

    /**
     * Will be called when the document view exits the text selection interaction state.
     *
     * @param textSelectionController The selection controller responsible for the last selection.
     */
    @UiThread
    void exitTextSelectionMode(@NonNull TextSelectionController textSelectionController);
}
