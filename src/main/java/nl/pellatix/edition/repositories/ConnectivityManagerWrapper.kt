package nl.pellatix.edition.repositories

import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/**
 * Reads the connection state from the system's ConnectivityManager.
 */
interface ConnectivityManagerWrapper {
    fun isConnected(): Boolean

    class ConnectivityManagerWrapperImpl(
        private val connectivityManager: ConnectivityManager,
    ) : ConnectivityManagerWrapper {
        /**
         * Connected means the active network offers internet access.
         */
        override fun isConnected(): Boolean {
            val network = connectivityManager.activeNetwork ?: return false
            return connectivityManager.getNetworkCapabilities(network)
                ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
        }
    }
}
