package com.pspdfkit.internal.utilities

import android.net.Uri

/**
 * Source of images for a camera-style capture, with a check whether it can be used.
 */
internal interface ImageFileProvider {
    fun isAvailable(): Boolean

    fun createImage(imageFileCreator: () -> Uri?): CameraResult
}
