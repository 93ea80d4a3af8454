// Stand-in for the PDF SDK's com.pspdfkit.ui.dialog.BaseDocumentPrintDialog: a dialog that asks
// whether to print the document and reports the answer to its listener. The stand-in's dialog
// names the document and offers print and cancel; the whole document is printed.
package com.pspdfkit.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.pspdfkit.document.printing.PrintOptions;
import com.pspdfkit.document.processor.PdfProcessorTask;

public abstract class BaseDocumentPrintDialog extends AppCompatDialogFragment {
    static final String ARG_DOCUMENT_NAME = "documentName";
    static final String ARG_CURRENT_PAGE = "currentPage";
    static final String ARG_PAGE_COUNT = "pageCount";

    @Nullable DocumentPrintDialog.PrintDialogListener listener;

    public void setListener(@Nullable DocumentPrintDialog.PrintDialogListener listener) { this.listener = listener; }

    @Nullable
    protected String getDocumentName() {
        return getArguments() != null ? getArguments().getString(ARG_DOCUMENT_NAME) : null;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
            .setTitle(getDocumentName())
            .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                if (listener != null) {
                    listener.onAccept(new PrintOptions(getDocumentName(), PdfProcessorTask.AnnotationProcessingMode.PRINT));
                }
            })
            .setNegativeButton(android.R.string.cancel, null)
            .create();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (listener != null) listener.onDismiss();
    }
}
