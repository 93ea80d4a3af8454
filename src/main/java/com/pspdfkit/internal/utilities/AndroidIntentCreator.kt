package com.pspdfkit.internal.utilities

import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri

internal class AndroidIntentCreator(private val context: Context) : IntentCreator {

    override fun canCreateCameraIntents(): Boolean {
        val packageManager: PackageManager = context.packageManager
        return packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)
    }

    /**
     * The camera check runs before imageFileCreator, so no file is created on a device without a
     * camera.
     */
    override fun createCameraIntent(imageFileCreator: () -> Uri?): CameraIntentResult {
        if (!canCreateCameraIntents()) {
            return CameraIntentResult.NoCamera
        }

        val imageUri = imageFileCreator()
            ?: return CameraIntentResult.FileCreationFailed

        // The first value is a fixed code that is returned with the created image URI.
        return CameraIntentResult.Success(67, imageUri)
    }
}
