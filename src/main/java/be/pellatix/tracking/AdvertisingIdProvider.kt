package be.pellatix.tracking

/**
 * Returns null when no advertising id is available.
 */
interface AdvertisingIdProvider {

    fun getAdvertisingId(): String?
}
