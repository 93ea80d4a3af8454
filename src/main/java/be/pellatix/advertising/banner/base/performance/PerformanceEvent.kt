package be.pellatix.advertising.banner.base.performance

/**
 * A moment in the SDK's start or in the loading of an ad, fired to the performance callback with
 * the time it happened.
 */
sealed class PerformanceEvent {

    /**
     * When the event happened, in milliseconds since the epoch.
     */
    val timestamp: Long = System.currentTimeMillis()

    class InitConfigLoading : PerformanceEvent()
    class InitConfigLoaded : PerformanceEvent()
    class HeaderBiddingWarmupStarted : PerformanceEvent()
    class HeaderBiddingWarmupFinished : PerformanceEvent()
    class SdkDidStartInitializing : PerformanceEvent()
    class SdkIsInitialised : PerformanceEvent()

    /**
     * An event of one ad, told apart by the identifier the ad was loaded with.
     */
    sealed class AdPerformanceEvent(val adIdentifier: String?) : PerformanceEvent() {
        class AdDidStartLoading(adIdentifier: String?) : AdPerformanceEvent(adIdentifier)
        class AdHeaderBiddingStarted(adIdentifier: String?) : AdPerformanceEvent(adIdentifier)
        class AdHeaderBiddingFinished(adIdentifier: String?) : AdPerformanceEvent(adIdentifier)
        class AdRequestSent(adIdentifier: String?) : AdPerformanceEvent(adIdentifier)
        class AdLoaded(adIdentifier: String?) : AdPerformanceEvent(adIdentifier)
        class AdImpression(adIdentifier: String?) : AdPerformanceEvent(adIdentifier)
        class AdWebViewLoaded(adIdentifier: String?) : AdPerformanceEvent(adIdentifier)
    }
}
