@file:JvmName("PrivacyGateSdkKt")

package be.garnolin.privacy.privacygatesdk

/**
 * Tag shared by all log output of this package.
 */
internal const val LOG_TAG = "PRIVACY_GATE_SDK"
