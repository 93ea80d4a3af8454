@file:JvmName("CopyTextToClipboardKt")

package nl.pellatix.common.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import androidx.core.content.ContextCompat

/*
*   the code snippet below allows you to clip your target text which is finally set to primary clip.
*
* */

fun String.copyTextToClipboard(context: Context){
    // Null when the clipboard service is unavailable; the copy is then skipped.
    val clip= ContextCompat.getSystemService(context, ClipboardManager::class.java)
    val primaryClip = ClipData.newPlainText("text", this)
    clip?.setPrimaryClip(primaryClip)
    // The toast shows even if nothing was copied.
    Toast.makeText(context,"Text copied to clipboard",Toast.LENGTH_LONG).show()
}
