// Stand-in for the PDF SDK's com.pspdfkit.ui.PdfUi: a document viewer with its UI (PdfUiFragment, PdfActivity).
package com.pspdfkit.ui;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.configuration.activity.PdfActivityConfiguration;
import com.pspdfkit.document.PdfDocument;

public interface PdfUi {
    @Nullable PdfFragment getPdfFragment();

    @Nullable PdfDocument getDocument();

    @NonNull PdfActivityConfiguration getConfiguration();

    @NonNull PSPDFKitViews getPSPDFKitViews();

    @NonNull DocumentCoordinator getDocumentCoordinator();

    boolean isUserInterfaceVisible();

    void setUserInterfaceVisible(boolean visible, boolean animated);

    default int getPageIndex() {
        PdfFragment fragment = getPdfFragment();
        return fragment != null ? fragment.getPageIndex() : 0;
    }

    default void setPageIndex(int pageIndex) {
        PdfFragment fragment = getPdfFragment();
        if (fragment != null) fragment.setPageIndex(pageIndex);
    }
}
