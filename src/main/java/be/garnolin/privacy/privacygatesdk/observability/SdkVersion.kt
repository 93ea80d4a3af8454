package be.garnolin.privacy.privacygatesdk.observability

/**
 * Holds the SDK version as a compile-time constant, so callers inline the string.
 */
object SdkVersion {
    const val value = "2.4.0"
}
