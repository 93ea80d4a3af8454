// Stand-in for the PDF SDK's com.pspdfkit.listeners.OnPreparePopupToolbarListener: lets the app change a popup toolbar before it shows.
package com.pspdfkit.listeners;

import androidx.annotation.NonNull;

import com.pspdfkit.ui.toolbar.popup.PdfTextSelectionPopupToolbar;

public interface OnPreparePopupToolbarListener {
    void onPrepareTextSelectionPopupToolbar(@NonNull PdfTextSelectionPopupToolbar toolbar);
}
