package nl.garnolin.mcdpg.amalia.player.modern.ad

import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModuleDsl
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettings

/**
 * Carries no fields; it exists so the module satisfies the AmaliaModuleSettings contract.
 */
public class AmaliaPlayerModernAdSettings : AmaliaModuleSettings {
    @AmaliaModuleDsl
    public class Builder {
        public fun build(): AmaliaPlayerModernAdSettings = AmaliaPlayerModernAdSettings()
    }
}
