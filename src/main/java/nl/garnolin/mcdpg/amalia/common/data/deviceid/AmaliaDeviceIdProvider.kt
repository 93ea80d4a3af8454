package nl.garnolin.mcdpg.amalia.common.data.deviceid

import nl.garnolin.mcdpg.amalia.persistence.cache.AmaliaCache

public class AmaliaDeviceIdProvider(
    private val cache: AmaliaCache,
    private val deviceIdGenerator: AmaliaDeviceIdGenerator
) {

    /**
     * The key must stay unchanged, or existing installs lose their stored id and get a new one.
     */
    public companion object {
        private const val AMALIA_UUID_KEY: String = "amalia_uuid"
    }

    // Reads the stored device id, generating and persisting a new one when none is stored yet.
    public val deviceId: String by lazy {
        // A null and an empty stored value both count as missing, so either one is replaced by a
        // freshly generated id.
        cache.getString(AMALIA_UUID_KEY).orEmpty()
            .ifEmpty {
                deviceIdGenerator.generateNewDeviceId().also { cache.setString(AMALIA_UUID_KEY, it) }
            }
    }
}
