// Stand-in for the PDF SDK's internal audio recording check (com.pspdfkit.internal.audio.recording.canRecordAudio): called members only.
package com.pspdfkit.internal.audio.recording

import android.content.Context
import android.content.pm.PackageManager

/** Sound annotations can be recorded only on a device with a microphone. */
internal fun canRecordAudio(context: Context): Boolean =
    context.packageManager.hasSystemFeature(PackageManager.FEATURE_MICROPHONE)
