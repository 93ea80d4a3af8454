package be.pellatix.tracking.consent

import be.pellatix.tracking.TrackingResponseListener
import be.pellatix.tracking.base.model.TrackingConsent
import be.pellatix.tracking.base.model.TrackingResponse
import net.pellatix.privacy.privacygate.consentprovider.ConsentProvider

/**
 * This class is responsible for managing consent.
 * @param responseListener an optional response listener that will be triggered on any consent change
 */
@Suppress("MemberVisibilityCanBePrivate")
internal class ConsentManager(
    private val responseListener: TrackingResponseListener?
) : ConsentReader {

    /**
     * A provider, once set, takes priority over the stored consent in both isSnowplowAllowed and
     * consentContext; neither setter clears the other value.
     */
    private var consentProvider: ConsentProvider? = null
    private var trackingConsent: TrackingConsent? = null

    /**
     * Notifies the listener on every call, even when the value is unchanged.
     */
    fun setConsent(trackingConsent: TrackingConsent) {
        this.trackingConsent = trackingConsent
        responseListener?.onEvent(TrackingResponse.Info.ConsentChanged)
    }

    fun setProvider(consentProvider: ConsentProvider) {
        this.consentProvider = consentProvider
        responseListener?.onEvent(TrackingResponse.Info.ConsentChanged)
    }

    /**
     * A provider answer wins, even when it is false; stored consent is only consulted when there
     * is no provider or it returns null. With neither, tracking is not allowed.
     */
    override val isSnowplowAllowed: Boolean
        get() {
            return consentProvider?.hasCustomPermission("identifiable-snowplow")
                ?: trackingConsent?.let {
                    it.storeAndOrAccessInfoAllowed
                        && it.selectBasicAdsAllowed
                        && it.createPersonalisedAdsProfileAllowed
                        && it.selectPersonalisedAdsAllowed
                        && it.createPersonalisedContentProfile
                        && it.selectPersonalisedContent
                        && it.measureAdPerformanceAllowed
                        && it.applyMarketResearchAllowed
                        && it.developAndImproveProductsAllowed
                        && it.contentRecommendation
                        && it.socialMediaCookies
                } ?: false

        }

    override val consentContext: Map<String, Boolean>
        get() {
            // A non-null map from the provider is returned as is, even when it is empty, so the
            // stored consent is ignored.
            val trackingConsent = consentProvider?.trackingConsents
           if (trackingConsent != null) return trackingConsent

            return this.trackingConsent?.let {
                // The advertising keys are numbered after their purposes, so numbers 5, 6 and 8
                // are skipped because those fields are not mapped. Without any consent an empty
                // map is returned.
                return mapOf(
                    "advertising1" to it.storeAndOrAccessInfoAllowed,
                    "advertising2" to it.selectBasicAdsAllowed,
                    "advertising3" to it.createPersonalisedAdsProfileAllowed,
                    "advertising4" to it.selectPersonalisedAdsAllowed,
                    "advertising7" to it.measureAdPerformanceAllowed,
                    "advertising9" to it.applyMarketResearchAllowed,
                    "advertising10" to it.developAndImproveProductsAllowed,
                    "analytics" to it.analytics,
                    "deviceLocation" to it.deviceLocation,
                    "functional" to it.functional,
                    "marketing" to it.marketing,
                    "nonPersonalisedAds" to it.nonPersonalisedAds,
                    "personalisation" to it.personalisation,
                    "socialMedia" to it.socialMediaCookies,
                    "targetedAdvertising" to it.targetedAdvertising,
                )
            } ?: emptyMap()
        }
}
