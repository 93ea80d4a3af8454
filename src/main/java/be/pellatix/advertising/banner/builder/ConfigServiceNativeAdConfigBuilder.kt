package be.pellatix.advertising.banner.builder

import be.pellatix.advertising.banner.model.NativeAdConfig
import be.pellatix.advertising.banner.base.model.NativeAdConfig as BaseNativeAdConfig

class ConfigServiceNativeAdConfigBuilder : Builder<NativeAdConfig, BaseNativeAdConfig> {
    override fun build(input: NativeAdConfig?): BaseNativeAdConfig {
        return BaseNativeAdConfig(
            callToActionCharacterFilter = input?.callToActionCharacterFilter,
            callToActionDefaultText = input?.callToActionDefaultText,
            rendererId = input?.rendererId?.toInt().takeIf {input != null && it != null},
            fallbackProduct = input?.fallbackProduct
        )
    }
}
