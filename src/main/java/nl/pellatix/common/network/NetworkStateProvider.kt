package nl.pellatix.common.network

/**
 * Tells whether the device has a network connection.
 */
interface NetworkStateProvider {
    fun isConnected(): Boolean
}
