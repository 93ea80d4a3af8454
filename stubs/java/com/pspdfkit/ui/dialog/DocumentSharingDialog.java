// Stand-in for the PDF SDK's com.pspdfkit.ui.dialog.DocumentSharingDialog: shows, finds and hides the
// sharing dialog in a fragment manager.
package com.pspdfkit.ui.dialog;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.pspdfkit.document.sharing.SharingOptions;

public class DocumentSharingDialog extends BaseDocumentSharingDialog {
    private static final String FRAGMENT_TAG = "com.pspdfkit.ui.dialog.DocumentSharingDialog.FRAGMENT_TAG";

    public interface SharingDialogListener {
        void onAccept(@NonNull SharingOptions sharingOptions);

        void onDismiss();
    }

    public static void show(@Nullable BaseDocumentSharingDialog dialog, @NonNull FragmentManager fragmentManager,
                            @NonNull DocumentSharingDialogConfiguration configuration, @NonNull SharingDialogListener listener) {
        BaseDocumentSharingDialog shown = find(fragmentManager);
        if (shown == null) {
            shown = dialog != null ? dialog : new DocumentSharingDialog();
            Bundle arguments = new Bundle();
            // Only the proposed name is passed on in this stub; the configuration's current page,
            // page count and page selection settings are not used, unlike in the SDK, whose dialog
            // offers a choice of pages.
            arguments.putString(ARG_DOCUMENT_NAME, configuration.getInitialDocumentName());
            shown.setArguments(arguments);
            shown.setListener(listener);
            shown.show(fragmentManager, FRAGMENT_TAG);
        } else {
            shown.setListener(listener);
        }
    }

    public static void hide(@NonNull FragmentManager fragmentManager) {
        BaseDocumentSharingDialog dialog = find(fragmentManager);
        if (dialog != null) dialog.dismiss();
    }

    public static boolean isVisible(@NonNull FragmentManager fragmentManager) {
        return find(fragmentManager) != null;
    }

    public static void restore(@NonNull FragmentManager fragmentManager, @NonNull SharingDialogListener listener) {
        BaseDocumentSharingDialog dialog = find(fragmentManager);
        if (dialog != null) dialog.setListener(listener);
    }

    @Nullable
    private static BaseDocumentSharingDialog find(@NonNull FragmentManager fragmentManager) {
        return (BaseDocumentSharingDialog) fragmentManager.findFragmentByTag(FRAGMENT_TAG);
    }
}
