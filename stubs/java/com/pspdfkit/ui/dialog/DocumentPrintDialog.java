// Stand-in for the PDF SDK's com.pspdfkit.ui.dialog.DocumentPrintDialog: shows, finds and hides the
// print dialog in a fragment manager.
package com.pspdfkit.ui.dialog;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.pspdfkit.document.printing.PrintOptions;

public class DocumentPrintDialog extends BaseDocumentPrintDialog {
    private static final String FRAGMENT_TAG = "com.pspdfkit.ui.dialog.DocumentPrintDialog.FRAGMENT_TAG";

    public interface PrintDialogListener {
        void onAccept(@NonNull PrintOptions printOptions);

        void onDismiss();
    }

    public static void show(@Nullable BaseDocumentPrintDialog dialog, @NonNull Context context, @NonNull FragmentManager fragmentManager,
                            int currentPage, int pageCount, @Nullable String documentName, @NonNull PrintDialogListener listener) {
        BaseDocumentPrintDialog shown = find(fragmentManager);
        if (shown == null) {
            shown = dialog != null ? dialog : new DocumentPrintDialog();
            Bundle arguments = new Bundle();
            arguments.putString(ARG_DOCUMENT_NAME, documentName);
            arguments.putInt(ARG_CURRENT_PAGE, currentPage);
            arguments.putInt(ARG_PAGE_COUNT, pageCount);
            shown.setArguments(arguments);
            shown.setListener(listener);
            shown.show(fragmentManager, FRAGMENT_TAG);
        } else {
            shown.setListener(listener);
        }
    }

    public static void hide(@NonNull FragmentManager fragmentManager) {
        BaseDocumentPrintDialog dialog = find(fragmentManager);
        if (dialog != null) dialog.dismiss();
    }

    public static boolean isVisible(@NonNull FragmentManager fragmentManager) {
        return find(fragmentManager) != null;
    }

    public static void restore(@NonNull FragmentManager fragmentManager, @NonNull PrintDialogListener listener) {
        BaseDocumentPrintDialog dialog = find(fragmentManager);
        if (dialog != null) dialog.setListener(listener);
    }

    @Nullable
    private static BaseDocumentPrintDialog find(@NonNull FragmentManager fragmentManager) {
        return (BaseDocumentPrintDialog) fragmentManager.findFragmentByTag(FRAGMENT_TAG);
    }
}
