package com.pspdfkit.internal.ui.javascript

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.app.ShareCompat
import com.pspdfkit.document.sharing.DefaultDocumentSharingController
import com.pspdfkit.internal.document.javascript.JsMailParams
import com.pspdfkit.internal.utilities.ViewUtils

/**
 * Fills out mail params.
 *
 * @param mailParams The JS mail params object.
 */
internal class MailToDocumentSharingController(context: Context, val mailParams: JsMailParams) :
    DefaultDocumentSharingController(context) {

    /**
     * Runs once the shared copy is ready; the intent is sent with that copy's URI attached as a
     * stream.
     */
    override fun onDocumentPrepared(shareUri: Uri) {
        val context: Context = context ?: return
        val activity: Activity = ViewUtils.getActivity(context) ?: return
        val shareIntent = ShareCompat.IntentBuilder(activity)
            .setType("application/pdf").addStream(shareUri)
            .addEmailTo(mailParams.to?.split(";")?.toTypedArray() ?: emptyArray())
            .addEmailBcc(mailParams.bcc?.split(";")?.toTypedArray() ?: emptyArray())
            .addEmailCc(mailParams.cc?.split(";")?.toTypedArray() ?: emptyArray())
            .setSubject(mailParams.subject ?: "")
            .setText(mailParams.message ?: "")
            .getIntent()
        // Switching to ACTION_SENDTO with a bare "mailto:" URI limits the chooser to mail apps;
        // the builder alone would produce a plain send intent.
        shareIntent.action = Intent.ACTION_SENDTO
        shareIntent.data = Uri.parse("mailto:")

        // A null title leaves the chooser's heading to the platform.
        context.startActivity(Intent.createChooser(shareIntent, null))
    }
}
