@file:JvmName("PrivacyGateSdkKt")

package be.garnolin.privacy.privacygatesdk

import android.util.Log

/**
 * Tag shared by all log output of this package.
 */
internal const val LOG_TAG = "PRIVACY_GATE_SDK"

internal fun log(message: String) {
    Log.d(LOG_TAG, message)
}
