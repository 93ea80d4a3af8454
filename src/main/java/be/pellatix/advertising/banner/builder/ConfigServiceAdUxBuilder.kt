/*
 * Maps the config service's UX settings onto an AdUx field by field, taking each value from the
 * config when it is present and from a default AdUx otherwise.
 */
package be.pellatix.advertising.banner.builder

import be.pellatix.advertising.banner.base.model.AdUx
import be.pellatix.advertising.banner.model.UxConfig

/**
 * Builds the AdUx of an ad; every value the config service leaves out keeps its default.
 */
internal class ConfigServiceAdUxBuilder : Builder<UxConfig, AdUx> {
    /**
     * A null input yields exactly the default AdUx, since every field falls back. A config with
     * only shouldCollapse = true yields the defaults with that one flag changed.
     */
    override fun build(input: UxConfig?): AdUx {
        // One default instance supplies every fallback, so the values always match the AdUx
        // constructor's defaults without repeating them here.
        val default = AdUx()
        // Values are merged per field, not per object. A flag that is present but false is kept,
        // because ?: only replaces null.
        return AdUx(
            defaultContainerHeight = input?.defaultContainerHeight ?: default.defaultContainerHeight,
            minimumContainerHeight = input?.minimumContainerHeight ?: default.minimumContainerHeight,
            shouldCollapse = input?.shouldCollapse ?: default.shouldCollapse,
            showAdvertisementLabel = input?.showAdvertisementLabel ?: default.showAdvertisementLabel,
            showLoadingLabel = input?.showLoadingLabel ?: default.showLoadingLabel,
            lazyLoadingEnabled = input?.lazyLoadingEnabled ?: default.lazyLoadingEnabled,
            lazyLoadingThreshold = input?.lazyLoadingThreshold ?: default.lazyLoadingThreshold,
            lazyLoadingThresholdUp = input?.lazyLoadingThresholdUp ?: default.lazyLoadingThresholdUp,
            showVideoTopBar = input?.showVideoTopBar ?: default.showVideoTopBar,
            showVideoAdText = input?.showVideoAdText ?: default.showVideoAdText,
            videoAdText = input?.videoAdText ?: default.videoAdText,
            showVideoFullScreenControl = input?.showVideoFullScreenControl ?: default.showVideoFullScreenControl,
            showVideoLearnMoreControl = input?.showVideoLearnMoreControl ?: default.showVideoLearnMoreControl,
            videoLearnMoreText = input?.videoLearnMoreText ?: default.videoLearnMoreText,
            showVideoVolumeControl = input?.showVideoVolumeControl ?: default.showVideoVolumeControl,
            openAdBehavior = input?.openAdBehavior ?: default.openAdBehavior,
            videoAutoPlays = input?.videoAutoPlays ?: default.videoAutoPlays,
            videoStartsMuted = input?.videoStartsMuted ?: default.videoStartsMuted,
        )
    }
}
