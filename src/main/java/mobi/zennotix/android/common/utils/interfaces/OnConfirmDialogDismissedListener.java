package mobi.zennotix.android.common.utils.interfaces;

import android.content.DialogInterface;

public class OnConfirmDialogDismissedListener {
    public void onConfirm(DialogInterface dialog) {
        dialog.dismiss();
    }
    public void onCancel(DialogInterface dialog) {
        dialog.dismiss();
    }
    /**
     * Defaults to cancelable, with both callbacks just dismissing the dialog.
     */
    public boolean isCancelable() {
        return true;
    }
}
