package nl.garnolin.mcdpg.amalia.client.api

import nl.garnolin.mcdpg.amalia.common.data.deviceid.AmaliaDeviceIdProvider

/**
 * Gives the host app the device id that Amalia uses.
 */
public class MCDPGAmaliaDeviceIdProvider(
    private val deviceIdProvider: AmaliaDeviceIdProvider,
) {
    public val deviceId: String
        get() = deviceIdProvider.deviceId
}
