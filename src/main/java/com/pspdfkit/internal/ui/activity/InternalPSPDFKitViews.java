package com.pspdfkit.internal.ui.activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.ui.PSPDFKitViews;
import com.pspdfkit.ui.PdfFragment;
import com.pspdfkit.ui.search.PdfSearchView;

public interface InternalPSPDFKitViews extends PSPDFKitViews {

    void setFragment(@NonNull PdfFragment fragment);

    @Nullable
    PdfFragment getFragment();

    /**
     * Toggles whether the document views can take focus.
     */
    void setDocumentViewsFocusable(boolean isFocusable);

    @Nullable
    PdfSearchView getSearchViewLazy();
}
