// Stand-in for the PDF SDK's com.pspdfkit.ui.document.editor.DocumentEditorProgressDialog: shows the
// progress or the failure of a long document operation.
package com.pspdfkit.ui.document.editor;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

public class DocumentEditorProgressDialog {
    @Nullable private Dialog dialog;

    @SuppressWarnings("deprecation")
    public void showIndeterminateProgressDialog(@NonNull Context context, @StringRes int message) {
        dismiss();
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(context.getString(message));
        progressDialog.show();
        dialog = progressDialog;
    }

    public void showErrorDialog(@NonNull Context context, @StringRes int message) {
        dismiss();
        dialog = new AlertDialog.Builder(context).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
        dialog = null;
    }
}
