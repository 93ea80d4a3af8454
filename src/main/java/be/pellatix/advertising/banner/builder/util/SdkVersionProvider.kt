package be.pellatix.advertising.banner.builder.util

internal object SdkVersionProvider {
    /**
     * Hardcoded SDK version string; it must be updated by hand on each release.
     */
    val version: String = "7.2.0"
}
