package com.pspdfkit.internal.ui.dialog

import android.app.AlertDialog
import com.pspdfkit.R
import com.pspdfkit.internal.jni.NativeLicense
import com.pspdfkit.internal.utilities.ActivityHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Shows a dialog with the raw license JSON on the main thread, if an activity is available.
 *
 * @return true if the dialog was scheduled, false if no activity is available
 */
public fun showLicenseDialog(): Boolean {
    // With no current activity, nothing is shown and false is returned.
    ActivityHolder.getActivity()?.let { activity ->
        CoroutineScope(Dispatchers.Main).launch {
            AlertDialog.Builder(activity)
                .setTitle("PSPDFKit for Android 2024.7.0")
                .setMessage(NativeLicense.rawJsonString())
                .setPositiveButton(activity.getText(R.string.pspdf__ok), null)
                .create()
                .show()
        }
        // True means only that the dialog was scheduled; it has not necessarily been shown yet.
        return true
    }
    return false
}
