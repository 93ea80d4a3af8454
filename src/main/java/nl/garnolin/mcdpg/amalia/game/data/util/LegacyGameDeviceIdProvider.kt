package nl.garnolin.mcdpg.amalia.game.data.util

import nl.garnolin.mcdpg.amalia.common.data.deviceid.AmaliaDeviceIdProvider
import nl.garnolin.mcdpg.amalia.game.data.AmaliaGameDataModule
import nl.garnolin.mcdpg.amalia.util.platform.device.AmaliaAndroidDeviceSecureIdProvider

/**
 * A wrapper supplying the legacy games device id, falling back to the common device id when the legacy id is
 * disabled or unavailable.
 *
 * @property module       used for configuration
 * @property androidDeviceSecureIdProvider  used for supplying Android Id
 * @property deviceIdProvider               used for supplying Common Device Id
 */
class LegacyGameDeviceIdProvider(
    private val module: AmaliaGameDataModule,
    private val androidDeviceSecureIdProvider: AmaliaAndroidDeviceSecureIdProvider,
    private val deviceIdProvider: AmaliaDeviceIdProvider
) {
    /**
     * Lazy, so the choice between legacy and common id is made on first read and never revisited
     * for this instance.
     */
    val deviceId: String by lazy { legacyDeviceId() ?: deviceIdProvider.deviceId }

    private fun legacyDeviceId(): String? {
        // When disabled, the common device id is always used; when enabled, a null secure id also
        // falls back to it.
        return if (module.isLegacyGameDeviceIdEnabled) {
            androidDeviceSecureIdProvider.secureId
        } else {
            null
        }
    }
}
