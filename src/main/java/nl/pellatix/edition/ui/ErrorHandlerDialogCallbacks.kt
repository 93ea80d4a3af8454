package nl.pellatix.edition.ui

import android.content.Intent

/**
 * The host of an [ErrorDialogFragment], told which button of which dialog was pressed.
 */
interface ErrorHandlerDialogCallbacks {
    fun onDialogPositiveButtonPressed(dialogId: Int)

    /**
     * [action] is the intent the dialog was given for its button, if any.
     */
    fun onDialogNegativeButtonPressed(dialogId: Int, action: Intent?)
}
