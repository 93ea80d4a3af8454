package com.pspdfkit.internal.utilities

import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri

// Class that handles camera actions
internal class CameraCapability(private val context: Context) : ImageFileProvider {

    // Check if the device has a camera
    override fun isAvailable(): Boolean {
        return context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)
    }

    // Prepare a camera capture result for a newly created image file
    override fun createImage(imageFileCreator: () -> Uri?): CameraResult {
        // Without a camera the file creator is never called, so no image file is created.
        if (isAvailable()) {

            imageFileCreator.invoke()?.let { fileUri ->
                // 67 is the camera request code
                return CameraResult.Success(67, fileUri)
            } ?: run {
                // Return an error result if the image file could not be created
                return CameraResult.FileCreationFailed
            }
        } else {
            return CameraResult.NoCamera
        }
    }
}
