package nl.garnolin.mcdpg.amalia.bff.network.client

import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModuleDsl
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettings

/**
 * Settings for the BFF Network Client module instance.
 * Currently, the settings here provide no actual configuration.
 */
public class AmaliaBffNetworkClientSettings internal constructor() : AmaliaModuleSettings {
    /**
     * Builder takes no options, so every call to build gives equivalent settings.
     */
    @AmaliaModuleDsl
    public class Builder {
        public fun build(): AmaliaBffNetworkClientSettings {
            return AmaliaBffNetworkClientSettings()
        }
    }
}
