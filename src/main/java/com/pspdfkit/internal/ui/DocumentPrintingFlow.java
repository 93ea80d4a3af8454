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
import com.pspdfkit.internal.utilities.PresentationUtils;
import com.pspdfkit.ui.dialog.BaseDocumentPrintDialog;
import com.pspdfkit.ui.dialog.DocumentPrintDialog;
import com.pspdfkit.ui.dialog.DocumentPrintDialogFactory;

/**
 * Presents print dialog to the user and manages output file generation and document printing with
 * {@link DocumentPrintManager}.
 */
public class DocumentPrintingFlow {

    @Nullable private final DocumentPrintDialogFactory documentPrintDialogFactory;
    @Nullable private final PrintOptionsProvider printOptionsProvider;
    @Nullable private final String customDocumentName;
    @NonNull private final PdfDocument document;

    @Nullable private FragmentActivity activity;

    private boolean isShowingPrintDialog;

    @IntRange private final int currentPage;

    public DocumentPrintingFlow(@NonNull FragmentActivity activity,
                         @NonNull PdfDocument document,
                         @Nullable DocumentPrintDialogFactory documentPrintDialogFactory,
                         @Nullable PrintOptionsProvider printOptionsProvider,
                         @IntRange int currentPage,
                         @Nullable String customDocumentName) {
        this.activity = activity;
        this.document = document;
        this.documentPrintDialogFactory = documentPrintDialogFactory;
        this.printOptionsProvider = printOptionsProvider;
        this.currentPage = currentPage;
        this.customDocumentName = customDocumentName;
    }

    /**
     * Attaches the flow to an Activity. Should be called on all onAttach related methods to make
     * sure that dialogs are always available.
     */
    public void onAttach(@NonNull FragmentActivity activity) {
        // The first activity stays until onDetach clears it, so attaching twice without detaching
        // keeps the original activity and skips restoring the dialog.
        if (this.activity != null) {
            return;
        }
        this.activity = activity;

        // Re-register to the dialog with the new activity.
        if (DocumentPrintDialog.isVisible(activity.getSupportFragmentManager())) {
            // The dialog fragment can outlive the activity, but its listener cannot. Restoring it
            // with a listener bound to the new activity keeps accept and dismiss reaching this
            // flow.
            DocumentPrintDialog.restore(activity.getSupportFragmentManager(), getPrintDialogListener(activity));

            isShowingPrintDialog = true;
        }
    }

    /**
     * Detaches the flow from the Activity. Should be called in the onDetach() method to avoid any
     * leaks or crashes when the listener is called.
     */
    public void onDetach() {
        activity = null;
    }

    public void performPrint() {
        // Without an attached activity nothing is shown or printed, and the call is silently
        // ignored.
        final FragmentActivity activity = this.activity;
        if (activity == null) {
            return;
        }

        // Print should always print PDFs, so we require permission now.
        if (!Modules.getFeatures().hasLicenseFeature(NativeLicenseFeatures.PDF_CREATION)) {
            // The license check comes before both paths, so printing with provider options and
            // printing through the dialog fail the same way without PDF creation.
            throw new InvalidPSPDFKitLicenseException(
                    "Your current license does not allow creation of new PDF documents. This is mandatory for printing to work!");
        }

        // First we try using user provided print options, if they are available.
        if (printOptionsProvider != null) {
            final PrintOptions printOptions = printOptionsProvider.createPrintOptions(document, currentPage);
            // A provider that returns null does not cancel printing. It falls through to the
            // dialog below.
            if (printOptions != null) {
                // Printing straight from provider options never sets isShowingPrintDialog.
                DocumentPrintManager.get().print(activity, document, printOptions);
                return;
            }
        }

        // If the options couldn't be obtained then we fallback to the defaults.
        final BaseDocumentPrintDialog customDocumentPrintDialog =
                documentPrintDialogFactory != null ? documentPrintDialogFactory.createDocumentPrintDialog() : null;

        // Only the listener's onAccept or onDismiss clears this flag again.
        isShowingPrintDialog = true;
        DocumentPrintDialog.show(customDocumentPrintDialog,
                activity,
                activity.getSupportFragmentManager(),
                currentPage, document.getPageCount(),
                (customDocumentName == null) ? PresentationUtils.getDocumentTitle(this.activity, document)
                                             : customDocumentName,
                getPrintDialogListener(this.activity));
    }

    /**
     * Does nothing while detached.
     */
    public void dismiss() {
        if (activity == null) {
            return;
        }

        DocumentPrintDialog.hide(activity.getSupportFragmentManager());
    }

    public boolean isShowingPrintDialog() {
        return isShowingPrintDialog;
    }

    @NonNull
    private DocumentPrintDialog.PrintDialogListener getPrintDialogListener(final @NonNull FragmentActivity activity) {
        return new DocumentPrintDialog.PrintDialogListener() {
            @Override
            public void onAccept(@NonNull PrintOptions printOptions) {
                isShowingPrintDialog = false;
                // This prints with the activity captured when the listener was created, not the
                // current field, so it still has an activity after onDetach clears the field.
                DocumentPrintManager.get().print(activity, document, printOptions);
                Modules.getAnalytics()
                        .event("print")
                        .addString("processing_mode", printOptions.getAnnotationProcessingMode().name())
                        .send();
            }

            @Override
            public void onDismiss() {
                isShowingPrintDialog = false;
            }
        };
    }
}
