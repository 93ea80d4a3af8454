package com.pspdfkit.internal.ui;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.document.printing.DocumentPrintManager;
import com.pspdfkit.document.printing.PrintOptions;
import com.pspdfkit.document.printing.PrintOptionsProvider;
import com.pspdfkit.exceptions.InvalidPSPDFKitLicenseException;
import com.pspdfkit.internal.Modules;
import com.pspdfkit.internal.jni.NativeLicenseFeatures;
import com.pspdfkit.internal.utilities.AnnotationUtils;
import com.pspdfkit.ui.dialog.BaseDocumentPrintDialog;
import com.pspdfkit.ui.dialog.DocumentPrintDialog;
import com.pspdfkit.ui.dialog.DocumentPrintDialogFactory;

/**
 * Shows the dialog to configure the printing, and executes the printing if the user doesn't cancel
 * the operation.
 */
public class DocumentPrintController {

    @Nullable private FragmentActivity activity;
    @NonNull private final PdfDocument document;
    @Nullable private final DocumentPrintDialogFactory dialogFactory;
    @Nullable private final PrintOptionsProvider optionsProvider;
    @IntRange private final int initialPage;

    @Nullable private final String documentName;

    private boolean dialogShowing;

    public DocumentPrintController(
            @NonNull final FragmentActivity activity,
            @NonNull final PdfDocument document,
            @Nullable final DocumentPrintDialogFactory dialogFactory,
            @Nullable final PrintOptionsProvider optionsProvider,
            @IntRange final int initialPage,
            @Nullable final String documentName) {
        this.activity = activity;
        this.document = document;
        this.dialogFactory = dialogFactory;
        this.optionsProvider = optionsProvider;
        this.initialPage = initialPage;
        this.documentName = documentName;
    }

    /** Dismisses the print dialog if it is showing. */
    public void dismiss() {
        // With no activity attached there is no fragment manager to hide the dialog from.
        if (activity == null) {
            return;
        }
        DocumentPrintDialog.hide(activity.getSupportFragmentManager());
    }

    /**
     * Attaches the controller to the given parent activity to be able to show the dialog again
     * after rotation.
     */
    public void attach(@NonNull FragmentActivity activity) {
        // Only the first attach after a detach takes effect; a second attach while attached is
        // ignored.
        if (this.activity != null) {
            return;
        }
        this.activity = activity;
        // After recreation the dialog fragment survives but its listener does not, so a fresh
        // listener is wired in.
        if (DocumentPrintDialog.isVisible(activity.getSupportFragmentManager())) {
            DocumentPrintDialog.restore(
                    activity.getSupportFragmentManager(), createListener(activity));
            dialogShowing = true;
        }
    }

    /** Detaches the controller from the parent activity to prevent leaking of the activity. */
    public void detach() {
        activity = null;
    }

    /** Shows the print dialog and prints the document. */
    public void print() {
        if (activity == null) {
            return;
        }

        // Printing needs the PDF creation feature, so without it this throws instead of silently
        // doing nothing.
        if (!Modules.getFeatures().hasLicenseFeature(NativeLicenseFeatures.PDF_CREATION)) {
            // PDF creation isn't allowed, printing not possible.
            throw new InvalidPSPDFKitLicenseException(
                    "Your current license does not allow creation of new PDF documents. This is mandatory for printing to work!");
        }

        if (optionsProvider != null) {
            // A provider returning options bypasses the dialog entirely; returning null falls back
            // to showing it.
            final PrintOptions options = optionsProvider.createPrintOptions(document, initialPage);
            if (options != null) {
                // Use the supplied print options to print the given document and return.
                DocumentPrintManager.get().print(activity, document, options);
                return;
            }
        }

        final BaseDocumentPrintDialog dialog;
        if (dialogFactory != null) {
            dialog = dialogFactory.createDocumentPrintDialog();
        } else {
            // A null dialog tells the show call to use its default dialog.
            dialog = null;
        }

        // Set before showing so the state is correct even if the dialog reports back at once.
        dialogShowing = true;

        DocumentPrintDialog.show(
                dialog,
                activity,
                activity.getSupportFragmentManager(),
                initialPage,
                document.getPageCount(),
                documentName != null ? documentName : AnnotationUtils.getDocumentName(activity, document),
                createListener(activity));
    }

    @NonNull
    private DocumentPrintDialog.PrintDialogListener createListener(
            @NonNull final FragmentActivity activity) {
        return new DocumentPrintDialog.PrintDialogListener() {
            @Override
            public void onAccept(@NonNull final PrintOptions options) {
                // The listener keeps the activity it was created with, not the current field
                // value.
                dialogShowing = false;
                DocumentPrintManager.get().print(activity, document, options);

                Modules.getAnalytics()
                        .event("print")
                        .addString("processing_mode", options.getAnnotationProcessingMode().name())
                        .send();
            }

            @Override
            public void onDismiss() {
                dialogShowing = false;
            }
        };
    }

    /** Returns true if the print settings dialog is showing. */
    public boolean isDialogShowing() {
        return dialogShowing;
    }
}
