// Stand-in for the PDF SDK's com.pspdfkit.ui.toolbar.popup.PdfTextSelectionPopupToolbar: the popup toolbar of a text selection.
package com.pspdfkit.ui.toolbar.popup;

import androidx.annotation.NonNull;

import com.pspdfkit.datastructures.TextSelection;
import com.pspdfkit.ui.PdfFragment;
import com.pspdfkit.ui.PopupToolbar;

public class PdfTextSelectionPopupToolbar extends PopupToolbar {
    public PdfTextSelectionPopupToolbar(@NonNull PdfFragment fragment) {
        super(fragment);
    }

    /** Shows the toolbar at the current text selection. */
    public void showForSelectedText() {
        TextSelection selection = fragment.getInternal().getViewCoordinator().getTextSelection();
        if (selection != null && !selection.textBlocks.getRectangles().isEmpty()) {
            show(selection.pageIndex, selection.textBlocks.getRectangles().get(0).centerX(), selection.textBlocks.getRectangles().get(0).top);
        }
    }
}
