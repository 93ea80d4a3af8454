package be.pellatix.advertising.banner.base

import android.os.Build

/**
 * A simple provider of build info constants.
 */
class BuildInfoProvider {

    /**
     * Returns the BUILD_VERSION_SDK.
     *
     * @return The BUILD_VERSION_SDK.
     */
    val version: String
        get() = Build.VERSION.SDK_INT.toString()

    /**
     * Returns the MODEL.
     *
     * @return The MODEL.
     */
    val model: String
        get() = Build.MODEL

    /**
     * Returns the MANUFACTURER.
     *
     * @return The MANUFACTURER.
     */
    val manufacturer: String
        get() = Build.MANUFACTURER
}
