// Stand-in for the PDF SDK's com.pspdfkit.ui.toolbar.popup.PdfTextSelectionPopupToolbar: the popup toolbar of a text selection.
package com.pspdfkit.ui.toolbar.popup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.datastructures.TextSelection;
import com.pspdfkit.internal.specialMode.handler.TextSelectionSpecialModeHandler;
import com.pspdfkit.ui.PdfFragment;
import com.pspdfkit.ui.PopupToolbar;

public class PdfTextSelectionPopupToolbar extends PopupToolbar {
    public PdfTextSelectionPopupToolbar(@NonNull PdfFragment fragment) {
        super(fragment);
    }

    @Nullable private TextSelectionSpecialModeHandler controller;

    public void bindController(@NonNull TextSelectionSpecialModeHandler controller) { this.controller = controller; }

    /** Shows the toolbar at the current text selection. */
    public void showForSelectedText() {
        TextSelection selection = controller != null ? controller.getTextSelection() : null;
        if (selection != null && !selection.textBlocks.getRectangles().isEmpty()) {
            show(selection.pageIndex, selection.textBlocks.getRectangles().get(0).centerX(), selection.textBlocks.getRectangles().get(0).top);
        }
    }
}
