/*
 * Dialog fragment whose whole setup travels in its arguments bundle. create writes the keys, and
 * onCreateDialog reads them back and builds an AlertDialog. Button presses go to callbacks that
 * are looked up at the moment of the press.
 */
package nl.pellatix.edition.ui

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import nl.pellatix.edition.viewmodel.ErrorViewModel
import unnamed.DialogMessageCategory

/**
 * A message dialog with one button, and optionally a positive one. Presses go to the parent
 * fragment or the activity when it is an [ErrorHandlerDialogCallbacks]. A dialog with a tracking
 * category is tracked when it is shown.
 */
@AndroidEntryPoint(androidx.fragment.app.DialogFragment::class)
class ErrorDialogFragment : Hilt_ErrorDialogFragment() {

    private val errorViewModel: ErrorViewModel by viewModels()

    /**
     * The parent fragment wins over the activity. When neither implements the callbacks, a press
     * only dismisses the dialog.
     */
    private val callbacks: ErrorHandlerDialogCallbacks?
        get() = parentFragment as? ErrorHandlerDialogCallbacks ?: activity as? ErrorHandlerDialogCallbacks

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Throws when the fragment was made without arguments; create always sets them.
        val args = requireArguments()
        val dialogId = args.getInt(KEY_DIALOG_ID)
        val message = args.getCharSequence(KEY_MESSAGE)
        @Suppress("DEPRECATION")
        val buttonIntent = args.getParcelable<Intent>(KEY_BUTTON_INTENT)
        // Set on the fragment, so it governs both the back press and outside touches for this
        // dialog.
        isCancelable = args.getBoolean(KEY_CANCELABLE)

        // Tracks only on first creation, not again when the dialog is rebuilt after a
        // configuration change. Only the message text is passed to tracking.
        if (savedInstanceState == null && args.getBoolean(KEY_TRACKED)) {
            errorViewModel.trackDialog(message.toString())
        }

        // Only the negative button hands back the button intent; the positive button passes just
        // the dialog id.
        return AlertDialog.Builder(requireContext())
            .setTitle(args.getCharSequence(KEY_TITLE))
            .setMessage(message)
            .setNegativeButton(args.getString(KEY_BUTTON_TEXT)) { _, _ ->
                callbacks?.onDialogNegativeButtonPressed(dialogId, buttonIntent)
            }
            .apply {
                if (args.getBoolean(KEY_SHOW_POSITIVE_BUTTON)) {
                    setPositiveButton(args.getString(KEY_POSITIVE_BUTTON_TEXT)) { _, _ ->
                        callbacks?.onDialogPositiveButtonPressed(dialogId)
                    }
                }
            }
            .create()
    }

    companion object {
        private const val KEY_DIALOG_ID = "dialog_id"
        private const val KEY_TRACKED = "tracked"
        private const val KEY_TITLE = "title"
        private const val KEY_MESSAGE = "message"
        private const val KEY_BUTTON_TEXT = "button_text"
        private const val KEY_BUTTON_INTENT = "button_intent"
        private const val KEY_SHOW_POSITIVE_BUTTON = "show_positive_button"
        private const val KEY_POSITIVE_BUTTON_TEXT = "positive_button_text"
        private const val KEY_CANCELABLE = "cancelable"

        /**
         * Only whether a tracking category was given is stored, not the category itself. dialogId
         * defaults to 0.
         */
        fun create(
            dialogId: Int = 0,
            trackingCategory: DialogMessageCategory? = null,
            title: CharSequence? = null,
            message: CharSequence,
            buttonText: String,
            buttonIntent: Intent? = null,
            showPositiveButton: Boolean = false,
            positiveButtonText: String? = null,
            isCancelable: Boolean = true,
        ) = ErrorDialogFragment().apply {
            // Arguments survive fragment recreation, so the whole setup is kept here instead of in
            // fields.
            arguments = bundleOf(
                KEY_DIALOG_ID to dialogId,
                KEY_TRACKED to (trackingCategory != null),
                KEY_TITLE to title,
                KEY_MESSAGE to message,
                KEY_BUTTON_TEXT to buttonText,
                KEY_BUTTON_INTENT to buttonIntent,
                KEY_SHOW_POSITIVE_BUTTON to showPositiveButton,
                KEY_POSITIVE_BUTTON_TEXT to positiveButtonText,
                KEY_CANCELABLE to isCancelable,
            )
        }
    }
}
