package mobi.zennotix.android.common.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import mobi.zennotix.android.common.utils.interfaces.OnConfirmDialogDismissedListener;

public final class DialogUtils {

    private DialogUtils() {

    }

    /**
     * Closes all given dialogs
     *
     * @param dialogs, vararg list of dialogs to close
     */
    public static void close(Dialog... dialogs) {
        // Iterates from last to first; an empty array does nothing.
        int i = dialogs.length - 1;
        if (i >= 0) {
            do {
                Dialog dialog = dialogs[i];
                // Null slots and dialogs that are not showing are left untouched.
                if ((dialog != null) && (dialog.isShowing())) {
                    dialog.dismiss();
                    // Clears the caller's array slot so the caller does not keep a reference to a
                    // dismissed dialog.
                    dialogs[i] = null;
                }
            }
            while (i-- > 0);
        }
    }

    /**
     * Creates a confirm dialog box with a title, message, icon and positive/negative buttons
     *
     * @param context                Context
     * @param title                  Title String Resource
     * @param message                Message String Resource
     * @param icon                   Icon Resource
     * @param positiveButton         PositiveButton String Resource
     * @param negativeButton         NegativeButton String Resource
     * @param onDialogDismissHandler Custom handler to handle the dialog's result
     * @return A dialog
     */
    public static AlertDialog createConfirmDialog(Context context, @StringRes int title, @StringRes int message, @DrawableRes int icon, @StringRes int positiveButton, @StringRes int negativeButton,
        final OnConfirmDialogDismissedListener onDialogDismissHandler) {
        // A resource id of 0 maps to a null title or message, which leaves that part of the dialog
        // out.
        return createConfirmDialog(context, title != 0 ? context.getString(title) : null, message != 0 ? context.getString(message) : null, icon, positiveButton, negativeButton,
                                   onDialogDismissHandler);
    }

    /**
     * Creates a confirm dialog box with a title, message, icon and positive/negative buttons
     *
     * @param context                Context
     * @param title                  Title String
     * @param message                Message String
     * @param icon                   Icon Resource
     * @param positiveButton         PositiveButton String Resource
     * @param negativeButton         NegativeButton String Resource
     * @param onDialogDismissHandler Custom handler to handle the dialog's result
     * @return A dialog
     */
    public static AlertDialog createConfirmDialog(Context context, String title, String message, @DrawableRes int icon, @StringRes int positiveButton, @StringRes int negativeButton,
        OnConfirmDialogDismissedListener onDialogDismissHandler) {
        // instantiate a dummy dialog handler
        if (onDialogDismissHandler == null) {
            // A default listener is substituted so the button callbacks below never meet a null
            // listener.
            onDialogDismissHandler = new OnConfirmDialogDismissedListener();
        }

        // create a confirm dialog builder
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setIcon(icon);
        builder.setMessage(message);
        builder.setTitle(title);
        // The listener decides cancelability for both the back key and outside touches, which are
        // set together below.
        builder.setCancelable(onDialogDismissHandler.isCancelable());

        // set listener for cancellation
        final OnConfirmDialogDismissedListener dismissListener = onDialogDismissHandler;
        // The listener is copied into a final local so the anonymous classes can capture it.
        builder.setNegativeButton(negativeButton, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int id) {
                // The negative button reports onCancel; the button click closes the dialog as it
                // normally does.
                dismissListener.onCancel(dialog);
            }
        });

        // set listener for confirmation
        builder.setPositiveButton(positiveButton, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int id) {
                dismissListener.onConfirm(dialog);
            }
        });

        AlertDialog errorDialog = builder.create();
        // Must be set on the built dialog, since the builder has no setting for outside touches.
        errorDialog.setCanceledOnTouchOutside(onDialogDismissHandler.isCancelable());
        return errorDialog;
    }

    /**
     * Displays a confirm dialog box with a title, message, icon and positive/negative buttons
     *
     * @param context                Context
     * @param title                  Title String
     * @param message                Message String
     * @param icon                   Icon Resource
     * @param positiveButton         PositiveButton String Resource
     * @param negativeButton         NegativeButton String Resource
     * @param onDialogDismissHandler Custom handler to handle the dialog's result
     */
    public static AlertDialog showConfirmDialog(Activity context, String title, String message, @DrawableRes int icon, @StringRes int positiveButton, @StringRes int negativeButton,
        final OnConfirmDialogDismissedListener onDialogDismissHandler) {
        // create dialog
        AlertDialog dialog = createConfirmDialog(context, title, message, icon, positiveButton, negativeButton, onDialogDismissHandler);
        // show dialog
        if (!context.isFinishing()) {
            // Skip showing while the activity is finishing to avoid a window leak or a bad-token
            // crash; the dialog is still returned unshown.
            dialog.show();
        }

        return dialog;
    }

    /**
     * Displays a confirm dialog box with a title, message, icon and positive/negative buttons
     *
     * @param context                Context
     * @param title                  Title String Resource
     * @param message                Message String Resource
     * @param icon                   Icon Resource
     * @param positiveButton         PositiveButton String Resource
     * @param negativeButton         NegativeButton String Resource
     * @param onDialogDismissHandler Custom handler to handle the dialog's result
     */
    public static AlertDialog showConfirmDialog(Activity context, @StringRes int title, @StringRes int message, @DrawableRes int icon, @StringRes int positiveButton, @StringRes int negativeButton,
        final OnConfirmDialogDismissedListener onDialogDismissHandler) {
        // The activity is passed through unchanged so the finishing check is applied.
        return showConfirmDialog(context, title != 0 ? context.getString(title) : null, message != 0 ? context.getString(message) : null, icon, positiveButton, negativeButton,
                                 onDialogDismissHandler);
    }

    /**
     * Creates an alert dialog box with a title, message, icon and a single 'OK' button
     *
     * @param context Context
     * @param title   Title String Resource
     * @param message Message String Resource
     * @param icon    Icon Resource
     * @param okText  OK Button String Resource
     */
    public static AlertDialog createAlertDialog(Context context, @StringRes int title, @StringRes int message, @DrawableRes int icon, @StringRes int okText) {
        // create an alert dialog builder
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setIcon(icon);
        // Unlike the confirm variant, ids are passed straight to the builder, so 0 is not mapped
        // to null here.
        builder.setMessage(message);
        builder.setTitle(title);
        builder.setCancelable(true);

        // set listener for cancellation
        builder.setNeutralButton(okText, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });

        AlertDialog errorDialog = builder.create();
        // An alert can always be dismissed by touching outside or by the back key.
        errorDialog.setCanceledOnTouchOutside(true);
        return errorDialog;
    }

    /**
     * Creates an alert dialog box with a title, message, icon and a single 'OK' button
     *
     * @param context Context
     * @param title   Title String
     * @param message Message String
     * @param icon    Icon Resource
     * @param okText  OK Button String Resource
     */
    public static AlertDialog createAlertDialog(Context context, String title, String message, @DrawableRes int icon, @StringRes int okText) {
        // create an alert dialog builder
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setIcon(icon);
        builder.setMessage(message);
        builder.setTitle(title);
        builder.setCancelable(true);

        // set listener for cancellation
        builder.setNeutralButton(okText, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });

        AlertDialog errorDialog = builder.create();
        errorDialog.setCanceledOnTouchOutside(true);
        return errorDialog;
    }

    /**
     * Displays an alert dialog box with a title, message, icon and a single 'OK' button
     *
     * @param context Context
     * @param title   Title String Resource
     * @param message Message String Resource
     * @param icon    Icon Resource
     * @param okText  OK Button String Resource
     */
    public static AlertDialog showAlertDialog(Activity context, @StringRes int title, @StringRes int message, @DrawableRes int icon, @StringRes int okText) {
        // create the dialog first
        AlertDialog dialog = createAlertDialog(context, title, message, icon, okText);

        // and then show
        if (!context.isFinishing()) {
            // Only shown while the activity is not finishing; callers still get the created dialog
            // either way.
            dialog.show();
        }

        return dialog;
    }

    /**
     * Displays an alert dialog box with a title, message, icon and a single 'OK' button
     *
     * @param context Context
     * @param title   Title String
     * @param message Message String
     * @param icon    Icon Resource
     * @param okText  OK Button String Resource
     */
    public static AlertDialog showAlertDialog(Activity context, String title, String message, @DrawableRes int icon, @StringRes int okText) {
        // create the dialog first
        AlertDialog dialog = createAlertDialog(context, title, message, icon, okText);

        // and then show
        if (!context.isFinishing()) {
            dialog.show();
        }

        return dialog;
    }
}
