package nl.garnolin.mcdpg.amalia.common.activity

import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModuleDsl
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettings

/**
 * Carries no fields; it exists so the module satisfies the AmaliaModuleSettings contract.
 */
public class AmaliaCommonActivitySettings : AmaliaModuleSettings {
    @AmaliaModuleDsl
    public class Builder {
        public fun build(): AmaliaCommonActivitySettings = AmaliaCommonActivitySettings()
    }
}
