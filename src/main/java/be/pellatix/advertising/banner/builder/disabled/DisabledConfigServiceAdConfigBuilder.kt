/*
 * Maps a disabled config-service config to an AdConfig.Disabled; none of the input's fields are
 * read.
 */
package be.pellatix.advertising.banner.builder.disabled

import be.pellatix.advertising.banner.model.AdConfig
import be.pellatix.advertising.banner.model.ConfigServiceAdConfig

class DisabledConfigServiceAdConfigBuilder : DisabledAdConfigBuilder<ConfigServiceAdConfig.Disabled> {
    override fun build(staticConfig: ConfigServiceAdConfig.Disabled): AdConfig.Disabled = AdConfig.Disabled()
}
