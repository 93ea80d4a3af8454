package be.pellatix.tracking.util

/**
 * The version is a hard-coded string, not read from the build.
 */
internal object SdkVersionProvider {

    /**
     * Provides the SDK version as a constant String.
     */
    fun version() = "2.6.1"
}
