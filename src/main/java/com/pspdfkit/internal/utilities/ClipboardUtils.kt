package com.pspdfkit.internal.utilities

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.pspdfkit.utils.PdfLog

internal object ClipboardUtils {

    /**
     * Copy [text] to the device's clipboard.
     *
     * @param text Text to copy.
     * @param label Label used for the clipboard data.
     * @param context Optional context used to show a toast when the copy is completed.
     * @param successToast Optional toast message shown after a successful copy.
     * @param toastDuration Only relevant if [context] is provided.
     */
    @JvmStatic
    @JvmOverloads
    fun copyTextToClipboardWithToast(text: CharSequence?, label: CharSequence? = "", context: Context? = null, successToast: Int = 0, failToast: Int = 0, toastDuration: Int = Toast.LENGTH_SHORT): Boolean {
        // Null and empty text are both rejected without touching the clipboard, so the result is
        // false and no toast is shown.
        val nonNullText = if (text.isNullOrEmpty()) null else text
        if (nonNullText != null) {
            val data = ClipData.newPlainText(label, nonNullText)
            return setClipDataWithToast(data, context, successToast, failToast, toastDuration)
        } else {
            return false
        }
    }

    /**
     * Sets primary clipboard data and, when called on the main thread with a context, shows the matching toast
     * message if its resource is provided.
     *
     * @param data Data to set to the clipboard.
     * @param context Optional context used to show a toast when the copy is completed.
     * @param successToast Optional toast message shown after a successful copy.
     * @param toastDuration Only relevant if [context] is provided.
     * */
    @JvmStatic
    @JvmOverloads
    fun setClipDataWithToast(data: ClipData, context: Context? = null, successToast: Int = 0, failToast: Int = 0, toastDuration: Int = Toast.LENGTH_SHORT): Boolean {
        // Without a context, the application context is used only to reach the clipboard service;
        // the toast still needs a caller-supplied context.
        val clipboardManager = ContextCompat.getSystemService(context ?: AppContextHolder.getContext(), ClipboardManager::class.java)
            ?: return false
        var wasSuccess: Boolean
        try {
            clipboardManager.setPrimaryClip(data)
            wasSuccess = true
        } catch (t: Throwable) {
            wasSuccess = false
            PdfLog.w("PSPDF.ClipboardUtils", t, "Error on setPrimaryClip")
        }
        // Toasts are shown only on the main thread; from other threads the copy still happens
        // silently.
        context?.takeIf { Looper.myLooper() == Looper.getMainLooper() }?.let { nonNullContext ->
            val message = when {
                // A resource id of 0 means no message, so each toast is optional.
                wasSuccess && successToast > 0 -> nonNullContext.getString(successToast)
                !wasSuccess && failToast > 0 -> nonNullContext.getString(failToast)
                else -> null
            }
            message?.let { Toast.makeText(nonNullContext, it, toastDuration).show() }
        }
        return wasSuccess
    }
}
