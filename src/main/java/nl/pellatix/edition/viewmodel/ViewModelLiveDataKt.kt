@file:JvmName("ViewModelLiveDataKt")

package nl.pellatix.edition.viewmodel

import android.content.Intent
import androidx.fragment.app.Fragment
import nl.pellatix.edition.ui.ErrorDialogFragment
import nl.pellatix.edition.ui.ErrorHandlerDialogCallbacks
import unnamed.DialogMessageCategory

/**
 * Restricted to fragments that also implement ErrorHandlerDialogCallbacks. The dialog is shown on
 * childFragmentManager, so it is tied to this fragment's lifecycle rather than the activity's.
 */
fun <T> T.showMessageDialog(
    dialogId: Int,
    trackingCategory: DialogMessageCategory?,
    title: CharSequence? = null,
    message: CharSequence,
    buttonText: String,
    buttonIntent: Intent? = null,
    showPositiveButton: Boolean = false,
    positiveButtonText: String?,
    isCancelable: Boolean
) where T : Fragment, T : ErrorHandlerDialogCallbacks {
    ErrorDialogFragment.create(
        dialogId,
        trackingCategory,
        title, message, buttonText, buttonIntent,
        showPositiveButton,
        positiveButtonText,
        isCancelable
    ).show(
        this.childFragmentManager,
        null
    )
}
