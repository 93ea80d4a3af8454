// Stand-in for the PDF SDK's IntentCreator interface (internal), implemented by AndroidIntentCreator.
package com.pspdfkit.internal.utilities

import android.net.Uri

interface IntentCreator {
    fun canCreateCameraIntents(): Boolean

    fun createCameraIntent(imageFileCreator: () -> Uri?): CameraIntentResult
}
