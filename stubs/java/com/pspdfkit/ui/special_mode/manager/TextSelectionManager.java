// Stand-in for the PDF SDK's com.pspdfkit.ui.special_mode.manager.TextSelectionManager: listeners for text selection.
package com.pspdfkit.ui.special_mode.manager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.datastructures.TextSelection;
import com.pspdfkit.ui.special_mode.controller.TextSelectionController;

public interface TextSelectionManager {
    /** Notified when the text selection mode starts or ends. */
    interface OnTextSelectionModeChangeListener {
        void onEnterTextSelectionMode(@NonNull TextSelectionController controller);

        void onExitTextSelectionMode(@NonNull TextSelectionController controller);
    }

    /** Notified when the selected text changes. */
    interface OnTextSelectionChangeListener {
        boolean onBeforeTextSelectionChange(@Nullable TextSelection newTextSelection, @Nullable TextSelection currentTextSelection);

        void onAfterTextSelectionChanged(@Nullable TextSelection newTextSelection, @Nullable TextSelection previousTextSelection);
    }

    void addOnTextSelectionModeChangeListener(@NonNull OnTextSelectionModeChangeListener listener);
    void removeOnTextSelectionModeChangeListener(@NonNull OnTextSelectionModeChangeListener listener);
    void addOnTextSelectionChangeListener(@NonNull OnTextSelectionChangeListener listener);
    void removeOnTextSelectionChangeListener(@NonNull OnTextSelectionChangeListener listener);
}
