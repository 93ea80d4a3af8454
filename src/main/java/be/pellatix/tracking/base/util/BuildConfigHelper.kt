package be.pellatix.tracking.base.util

/**
 * The SDK ships as a release build, so its BuildConfig.DEBUG is false.
 */
internal object BuildConfigHelper {
    private const val DEBUG = false

    fun isDebug(): Boolean = DEBUG
}
