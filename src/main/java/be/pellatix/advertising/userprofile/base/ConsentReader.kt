package be.pellatix.advertising.userprofile.base

/**
 * Reads the user's consent; used by all classes that only need to read it.
 */
abstract class ConsentReader {
    /**
     * Whether the service that reads this consent may be used for the user.
     */
    open val hasConsent: Boolean
        get() = false

    abstract fun isDeviceClassAllowed(): Boolean
}
