/*
 * Network state provider that asks the ConnectivityManager wrapper whether the device is
 * connected.
 */
package nl.pellatix.edition.repositories

import nl.pellatix.common.network.NetworkStateProvider

internal class NetworkStateRepositoryImpl(
    private val connectivityManagerWrapper: ConnectivityManagerWrapper,
) : NetworkStateProvider {
    override fun isConnected(): Boolean = connectivityManagerWrapper.isConnected()
}
