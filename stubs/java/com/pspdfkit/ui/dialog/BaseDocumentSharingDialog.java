// Stand-in for the PDF SDK's com.pspdfkit.ui.dialog.BaseDocumentSharingDialog: a dialog that asks for
// the name of the shared file and reports the answer to its listener.
package com.pspdfkit.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.pspdfkit.document.sharing.SharingOptions;

public abstract class BaseDocumentSharingDialog extends AppCompatDialogFragment {
    static final String ARG_DOCUMENT_NAME = "documentName";

    @Nullable DocumentSharingDialog.SharingDialogListener listener;

    public void setListener(@Nullable DocumentSharingDialog.SharingDialogListener listener) { this.listener = listener; }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        EditText name = new EditText(requireContext());
        name.setSingleLine();
        name.setText(getArguments() != null ? getArguments().getString(ARG_DOCUMENT_NAME) : null);
        return new AlertDialog.Builder(requireContext())
            .setView(name)
            .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                // In this stub only the typed file name reaches the listener, while the SDK's
                // sharing dialog also lets the user choose which pages to share.
                if (listener != null) listener.onAccept(new SharingOptions(name.getText().toString()));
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
