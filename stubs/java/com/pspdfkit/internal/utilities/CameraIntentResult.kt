// Stand-in for the PDF SDK's CameraIntentResult (internal): the outcome of IntentCreator.createCameraIntent.
package com.pspdfkit.internal.utilities

import android.net.Uri

sealed class CameraIntentResult {
    object NoCamera : CameraIntentResult()
    object FileCreationFailed : CameraIntentResult()
    data class Success(val requestCode: Int, val imageUri: Uri) : CameraIntentResult()
}
