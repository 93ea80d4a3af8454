package com.pspdfkit.internal.ui;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.pspdfkit.configuration.activity.PdfActivityConfiguration;

/**
 * Internal methods needed to set up a PDF UI implementation with a configuration.
 */
public interface InternalPdfUi {

    /**
     * Retrieves the fragment manager that should be used for this instance.
     */
    @NonNull
    FragmentManager getFragmentManager();

    /**
     * Returns the arguments for the {@link PdfFragment} that will be started by the inheriting implementation.
     */
    @Nullable
    Bundle getPdfParameters();

    /**
     * Takes a configuration object and applies it to the inheriting implementation.
     */
    void performApplyConfiguration(@NonNull PdfActivityConfiguration configuration);

    /**
     * Set the view of the inheriting implementation.
     */
    void setPdfView(@NonNull View view);

}
