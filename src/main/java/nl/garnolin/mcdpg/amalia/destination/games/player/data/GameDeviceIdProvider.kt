package nl.garnolin.mcdpg.amalia.destination.games.player.data

import nl.garnolin.mcdpg.amalia.common.data.deviceid.AmaliaDeviceIdProvider

internal class GameDeviceIdProvider(
    private val deviceIdProvider: AmaliaDeviceIdProvider
) {

    /**
     * Read once on first access and then cached for this instance.
     */
    val deviceId by lazy { deviceIdProvider.deviceId }
}
