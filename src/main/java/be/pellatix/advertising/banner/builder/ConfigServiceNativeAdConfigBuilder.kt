package be.pellatix.advertising.banner.builder

import be.pellatix.advertising.banner.model.NativeAdConfig
import be.pellatix.advertising.banner.base.model.NativeAdConfig as BaseNativeAdConfig

class ConfigServiceNativeAdConfigBuilder : Builder<NativeAdConfig, BaseNativeAdConfig> {
    override fun build(input: NativeAdConfig?): BaseNativeAdConfig {
        return BaseNativeAdConfig(
            _callToActionCharacterFilter = input?.callToActionCharacterFilter,
            _callToActionDefaultText = input?.callToActionDefaultText,
            rendererId = input?.rendererId?.toInt().takeIf {input != null && it != null},
            _fallbackProduct = input?.fallbackProduct
        )
    }
}
