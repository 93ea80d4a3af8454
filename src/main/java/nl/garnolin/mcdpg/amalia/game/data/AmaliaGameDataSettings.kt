package nl.garnolin.mcdpg.amalia.game.data

import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModuleDsl
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettings

public data class AmaliaGameDataSettings internal constructor(
    public val isLegacyGameDeviceIdEnabled: Boolean,
) : AmaliaModuleSettings {
    @AmaliaModuleDsl
    public class Builder {
        /**
         * Defaults to false; build copies the current value into isLegacyGameDeviceIdEnabled.
         */
        public var isLegacyGameDeviceId: Boolean = false

        public fun build(): AmaliaGameDataSettings =
            AmaliaGameDataSettings(
                isLegacyGameDeviceId,
            )
    }
}
