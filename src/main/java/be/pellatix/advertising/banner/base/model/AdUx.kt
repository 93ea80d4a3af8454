package be.pellatix.advertising.banner.base.model

/**
 * Heights and lazy-loading thresholds are plain Ints with no range checks here. With the defaults,
 * a failed ad collapses the container rather than showing an error.
 */
data class AdUx(
    val defaultContainerHeight: Int = 250,
    val minimumContainerHeight: Int = 250,
    val shouldCollapse: Boolean = true,
    val showAdvertisementLabel: Boolean = false,
    val showLoadingLabel: Boolean = true,
    val lazyLoadingEnabled: Boolean = false,
    val lazyLoadingThreshold: Int = 400,
    val lazyLoadingThresholdUp: Int = 50,
    val showVideoTopBar: Boolean = false,
    val showVideoAdText: Boolean = true,
    val videoAdText: String = "Advertentie",
    val showVideoFullScreenControl: Boolean = true,
    val showVideoLearnMoreControl: Boolean = true,
    val videoLearnMoreText: String = "Meer informatie",
    val showVideoVolumeControl: Boolean = true,
    val openAdBehavior: OpenAdBehavior = defaultOpenAdBehavior,
    val videoAutoPlays: Boolean = true,
    val videoStartsMuted: Boolean = true

) {
    companion object {
        /**
         * Ad clicks open in an external browser unless a different OpenAdBehavior is passed in.
         */
        val defaultOpenAdBehavior: OpenAdBehavior = OpenAdBehavior.openExternalBrowser
    }
}
