package be.pellatix.advertising.userprofile.builder.util

object SdkVersionProvider {
    /**
     * This is a fixed literal, not read from build configuration.
     */
    fun version(): String = "6.0.0"
}
