package be.pellatix.consentstringprovider

/**
 * Process-wide holder of lambdas that supply consent values on demand, so each read reflects the
 * current state rather than a snapshot taken at registration.
 */
object ConsentStringProvider {

    /**
     * Fixed value exposed through getProviderVersion; changing it changes what every caller reports.
     */
    private const val PROVIDER_VERSION: Int = 190

    fun getProviderVersion(): Int = PROVIDER_VERSION

    /**
     * Each source stays null until its setter is called, and a later setter call replaces the
     * earlier lambda.
     */
    private var cmpVersionSource: (() -> String)? = null
    fun setCmpVersionSource(source: () -> String) {
        this.cmpVersionSource = source
    }

    private var consentStringSource: (() -> String)? = null
    fun setConsentStringSource(source: () -> String) {
        this.consentStringSource = source
    }

    private var iabConsentStringSource: (() -> String)? = null
    /**
     * Returns null when no IAB source has been registered.
     */
    val IABConsentStringSource: (() -> String)? get() = this.iabConsentStringSource
    fun setIABConsentStringSource(source: () -> String) {
        this.iabConsentStringSource = source
    }

    private var isAnalyticsConsentGivenSource: (() -> Boolean)? = null
    fun setIsAnalyticsConsentGivenSource(source: () -> Boolean) {
        this.isAnalyticsConsentGivenSource = source
    }

    private var isContentRecommendationConsentGivenSource: (() -> Boolean)? = null
    fun setIsContentRecommendationConsentGivenSource(source: () -> Boolean) {
        this.isContentRecommendationConsentGivenSource = source
    }

    private var isTargetedAdvertisingConsentGivenSource: (() -> Boolean)? = null
    fun setIsTargetedAdvertisingConsentGivenSource(source: () -> Boolean) {
        this.isTargetedAdvertisingConsentGivenSource = source
    }

    private var isSocialMediaConsentGivenSource: (() -> Boolean)? = null
    fun setIsSocialMediaConsentGivenSource(source: () -> Boolean) {
        this.isSocialMediaConsentGivenSource = source
    }

    private var isGamblingConsentGivenSource: (() -> Boolean)? = null
    fun setIsGamblingConsentGivenSource(source: () -> Boolean) {
        this.isGamblingConsentGivenSource = source
    }
    /**
     * Null means no gambling source was set, which is distinct from false (consent refused).
     */
    fun isGamblingConsentGiven(): Boolean? = this.isGamblingConsentGivenSource?.invoke()

    private var isMarketingConsentGivenSource: (() -> Boolean)? = null
    fun setIsMarketingConsentGivenSource(source: () -> Boolean) {
        this.isMarketingConsentGivenSource = source
    }
}
