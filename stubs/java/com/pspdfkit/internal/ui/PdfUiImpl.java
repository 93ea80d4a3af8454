// Stand-in for the PDF SDK's com.pspdfkit.internal.ui.PdfUiImpl: the implementation behind the PDF viewer UI (activity or
// fragment). The stand-in shows no print or save-as dialog and prints nothing.
package com.pspdfkit.internal.ui;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.configuration.activity.PdfActivityConfiguration;
import com.pspdfkit.document.printing.PrintOptions;
import com.pspdfkit.ui.PSPDFKitViews;
import com.pspdfkit.ui.PdfFragment;

public class PdfUiImpl {
    @Nullable public PdfFragment fragment;
    @NonNull private final Activity hostingActivity;
    @NonNull private final PSPDFKitViews views;
    @NonNull private final PdfActivityConfiguration configuration;

    public PdfUiImpl(@NonNull Activity hostingActivity, @NonNull PSPDFKitViews views, @NonNull PdfActivityConfiguration configuration) {
        this.hostingActivity = hostingActivity;
        this.views = views;
        this.configuration = configuration;
    }

    @NonNull public Activity getHostingActivity() { return hostingActivity; }

    @NonNull public PSPDFKitViews getViews() { return views; }

    @NonNull public PdfActivityConfiguration getConfiguration() { return configuration; }

    public void showPrintDialog() { }

    public void performPrint(@NonNull PrintOptions printOptions) { }

    public void showSaveAsDialog() { }
}
