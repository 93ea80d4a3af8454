package be.pellatix.advertising.banner.builder

import be.pellatix.advertising.banner.base.model.AdType
import be.pellatix.advertising.banner.model.AdTypeConfig

/**
 * Builds the AdType of an ad; a missing flag keeps its default.
 */
internal class ConfigServiceAdTypeBuilder : Builder<AdTypeConfig, AdType> {
    override fun build(input: AdTypeConfig?): AdType {
        val default = AdType()
        return AdType(
            banner = input?.banner ?: default.banner,
            native = input?.native ?: default.native,
            video = input?.video ?: default.video,
        )
    }
}
