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
 * Shows the dialog to configure the sharing, and executes share when the user doesn't cancel the
 * sharing operation.
 */
public class DocumentSharingPresenter {

    @Nullable private FragmentActivity activity;
    @NonNull private final PdfDocument document;
    @Nullable private final DocumentSharingDialogFactory dialogFactory;
    @NonNull private final ShareAction shareAction;
    @IntRange private final int initialPage;

    @Nullable private final String documentName;

    private boolean dialogShowing;

    @Nullable private DocumentSharingController sharingController;

    public DocumentSharingPresenter(
            @NonNull final FragmentActivity activity,
            @NonNull final PdfDocument document,
            @Nullable DocumentSharingDialogFactory dialogFactory,
            @NonNull final ShareAction shareAction,
            @IntRange final int initialPage,
            @Nullable final String documentName) {
        this.activity = activity;
        this.document = document;
        this.dialogFactory = dialogFactory;
        this.shareAction = shareAction;
        this.initialPage = initialPage;
        this.documentName = documentName;
    }

    public void attach(@NonNull FragmentActivity activity) {
        this.activity = activity;
        // An ongoing share takes priority over restoring the dialog, so only one of the two is
        // reattached.
        if (sharingController != null) {
            sharingController.onAttach(activity);
        } else if (DocumentSharingDialog.isVisible(activity.getSupportFragmentManager())) {
            DocumentSharingDialog.restore(activity.getSupportFragmentManager(), createListener());
            dialogShowing = true;
        }
    }

    /** Returns true if the sharing dialog is showing. */
    public boolean isDialogShowing() {
        return dialogShowing;
    }

    /** Detaches the controller from the parent activity to prevent leaking of the activity. */
    public void detach() {
        this.activity = null;
        if (sharingController != null) {
            sharingController.onDetach();
        }
    }

    /** Shows the sharing dialog and shares the document. */
    public void share() {
        if (activity == null) {
            return;
        }

        // Without PDF creation the document is shared as it is, with no dialog; a missing name
        // becomes an empty string.
        if (!Modules.getFeatures().hasLicenseFeature(NativeLicenseFeatures.PDF_CREATION)) {
            // PDF creation isn't allowed, can only share the whole document as is.
            startSharing(
                    new SharingOptions(this.documentName != null ? this.documentName : ""));
            return;
        }

        final DocumentSharingDialogConfiguration.Builder builder =
                new DocumentSharingDialogConfiguration.Builder(
                        activity, shareAction, document, initialPage);
        // An empty name is left unset so the dialog keeps its own default name.
        if (!TextUtils.isEmpty(this.documentName)) {
            builder.initialDocumentName(this.documentName);
        }
        builder.setSavingFlow(true, activity);
        builder.setInitialPagesSpinnerAllPages(true);

        final BaseDocumentSharingDialog dialog;
        if (dialogFactory != null) {
            dialog = dialogFactory.createDocumentSharingDialog();
        } else {
            dialog = null;
        }

        dialogShowing = true;
        DocumentSharingDialog.show(
                dialog,
                activity.getSupportFragmentManager(),
                builder.build(),
                createListener());
    }

    private void startSharing(@NonNull SharingOptions sharingOptions) {
        if (activity == null) {
            return;
        }
        // Kept so the share can follow the activity through detach and attach.
        sharingController =
                DocumentSharingManager.shareDocument(
                        activity, document, shareAction, sharingOptions);
        // The analytics event is sent only when a share actually starts.
        Modules.getAnalytics()
                .event("share")
                .addString("action", shareAction.name())
                .send();
    }

    @NonNull
    private DocumentSharingDialog.SharingDialogListener createListener() {
        return new DocumentSharingDialog.SharingDialogListener() {
            @Override
            public void onAccept(@NonNull final SharingOptions options) {
                dialogShowing = false;
                startSharing(options);
            }

            @Override
            public void onDismiss() {
                dialogShowing = false;
            }
        };
    }
}
