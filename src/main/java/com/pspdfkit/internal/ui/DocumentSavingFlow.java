package com.pspdfkit.internal.ui;

import android.text.TextUtils;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.document.sharing.DocumentSharingController;
import com.pspdfkit.document.sharing.DocumentSharingManager;
import com.pspdfkit.document.sharing.ShareAction;
import com.pspdfkit.document.sharing.SharingOptions;
import com.pspdfkit.internal.Modules;
import com.pspdfkit.internal.jni.NativeLicenseFeatures;
import com.pspdfkit.ui.dialog.BaseDocumentSharingDialog;
import com.pspdfkit.ui.dialog.DocumentSharingDialog;
import com.pspdfkit.ui.dialog.DocumentSharingDialogConfiguration;
import com.pspdfkit.ui.dialog.DocumentSharingDialogFactory;

/**
 * Presents saving dialog to the user and manages output file / sharing options with {@link
 * DocumentSharingManager}.
 */
public class DocumentSavingFlow {

    @Nullable private final DocumentSharingDialogFactory documentSharingDialogFactory;
    @Nullable private final String documentName;
    @NonNull private final ShareAction shareAction;
    @NonNull private final PdfDocument document;

    @Nullable private FragmentActivity activity;

    @Nullable private DocumentSharingController documentSharingController;
    private boolean isShowingSharingDialog;

    @IntRange private final int currentPage;

    public DocumentSavingFlow(@NonNull FragmentActivity activity,
                       @NonNull PdfDocument document,
                       @Nullable DocumentSharingDialogFactory documentSharingDialogFactory,
                       @NonNull ShareAction shareAction,
                       @IntRange int currentPage,
                       @Nullable String documentName) {
        this.activity = activity;
        this.document = document;
        this.documentSharingDialogFactory = documentSharingDialogFactory;
        this.shareAction = shareAction;
        this.currentPage = currentPage;
        this.documentName = documentName;
    }

    /**
     * Attaches the flow to an Activity. Should be called on all onAttach related methods to make sure that dialogs are
     * always available.
     */
    public void onAttach(@NonNull final FragmentActivity activity) {
        // Unlike the printing flow, a new activity always replaces the current one here.
        this.activity = activity;

        // A sharing controller, once created, takes precedence. The dialog is restored only while
        // no share has started yet.
        if (documentSharingController != null) {
            // Re-register this flow with the sharing controller.
            documentSharingController.onAttach(activity);
        } else if (DocumentSharingDialog.isVisible(activity.getSupportFragmentManager())) {
            // Re-register to the dialog with the new activity.
            DocumentSharingDialog.restore(activity.getSupportFragmentManager(), getDocumentSharingDialogListener());
            // Lost with the old instance's state, so it is set again when a visible dialog is
            // found.
            isShowingSharingDialog = true;
        }
    }

    /**
     * Detaches the flow from the Activity. Should be called in the onDetach() method to avoid any leaks or
     * crashes when the listener is called.
     */
    public void onDetach() {
        activity = null;

        if (documentSharingController != null) {
            documentSharingController.onDetach();
        }
    }

    public void performSave() {
        if (activity == null) {
            return;
        }

        if (!Modules.getFeatures().hasLicenseFeature(NativeLicenseFeatures.PDF_CREATION)) {
            // When we don't have a valid license for PDF creation, we can only share the original
            // PDF.
            shareDocument(new SharingOptions(documentName != null ? documentName : ""));
        } else {
            final DocumentSharingDialogConfiguration.Builder configuration = new DocumentSharingDialogConfiguration.Builder(activity,
                    shareAction,
                    document,
                    currentPage);
            // If we have an initial document name, we use this as the preset document name.
            if (!TextUtils.isEmpty(documentName)) {
                configuration.initialDocumentName(documentName);
            }
            configuration.setSavingFlow(true, activity);

            // Saving preselects all pages.
            configuration.setInitialPagesSpinnerAllPages(true);

            final BaseDocumentSharingDialog customDocumentSharingDialog =
                    documentSharingDialogFactory != null ? documentSharingDialogFactory.createDocumentSharingDialog()
                                                         : null;

            // Cleared only by the dialog listener's accept or dismiss callbacks.
            isShowingSharingDialog = true;
            DocumentSharingDialog.show(customDocumentSharingDialog,
                    activity.getSupportFragmentManager(),
                    configuration.build(),
                    getDocumentSharingDialogListener());
        }
    }

    private void shareDocument(@NonNull final SharingOptions sharingOptions) {
        if (activity == null) {
            return;
        }

        // Each share replaces the stored controller, and onAttach and onDetach forward lifecycle
        // calls to that latest one.
        documentSharingController = DocumentSharingManager.shareDocument(activity, document, shareAction, sharingOptions);

        Modules.getAnalytics().event("share").addString("action", shareAction.name()).send();
    }

    public void dismiss() {
        if (activity == null) {
            return;
        }

        DocumentSharingDialog.hide(activity.getSupportFragmentManager());
    }

    @Nullable
    public DocumentSharingController getDocumentSharingController() {
        return documentSharingController;
    }

    public boolean isShowingSharingDialog() {
        return isShowingSharingDialog;
    }

    @NonNull
    private DocumentSharingDialog.SharingDialogListener getDocumentSharingDialogListener() {
        return new DocumentSharingDialog.SharingDialogListener() {
            @Override
            public void onAccept(@NonNull SharingOptions sharingOptions) {
                isShowingSharingDialog = false;
                // If the flow was detached while the dialog was open, shareDocument returns
                // without sharing.
                shareDocument(sharingOptions);
            }

            @Override
            public void onDismiss() {
                isShowingSharingDialog = false;
            }
        };
    }
}
