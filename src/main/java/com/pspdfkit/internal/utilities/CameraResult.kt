package com.pspdfkit.internal.utilities

import android.content.Intent
import android.net.Uri
import android.provider.MediaStore

internal sealed class CameraResult {

    /** No camera is available for taking a picture. */
    data object NoCamera : CameraResult()

    /** The temporary file for storing the taken photo could not be created. */
    data object FileCreationFailed : CameraResult()

    /** Provides a [Uri] where the taken photo will be stored */
    data class Success(private val intentFlags: Int, private val tempImageUri: Uri) : CameraResult() {
        /**
         * The flags are meant to let the camera app write to the temporary URI.
         */
        fun createCaptureIntent(): Intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
            flags = intentFlags
            putExtra(MediaStore.EXTRA_OUTPUT, tempImageUri)
        }

        fun getTempImageUri(): Uri = tempImageUri
    }
}
