package nl.garnolin.mcdpg.amalia.player.modern.video

import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModuleDsl
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettings

/**
 * Carries no fields; it exists so the module satisfies the AmaliaModuleSettings contract.
 */
public class AmaliaPlayerModernVideoSettings : AmaliaModuleSettings {
    @AmaliaModuleDsl
    public class Builder {
        public fun build(): AmaliaPlayerModernVideoSettings = AmaliaPlayerModernVideoSettings()
    }
}
