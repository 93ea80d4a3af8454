package be.pellatix.advertising.banner.base.domain

import be.pellatix.advertising.banner.base.model.Consents
import net.pellatix.privacy.privacygate.consentprovider.ConsentProvider

class ConsentsManager {
    /**
     * Until updateConsent is called, every consent flag is false.
     */
    private var consent: Consents = Consents(false, false, false, false, false, false, false)

    fun updateConsent(consent: Consents) {
        this.consent = consent
    }

    private var consentProvider: ConsentProvider? = null

    private val SHARE_AD_TARGETING_PARAMS = "share-ad-targeting-params"
    private val SHARE_AD_DEVICE_TARGETING_PARAMS = "share-ad-device-targeting-params"
    private val SHARE_AD_DEVICE_PROPERTIES = "share-ad-device-properties"
    private val SHOW_GOOGLE_ADS = "show-google-ads"

    fun setProvider(consentProvider: ConsentProvider) {
        this.consentProvider = consentProvider
    }

    /**
     * A set provider always wins; the stored consent is used only when no provider has been set.
     */
    val shareAdDeviceProperties: Boolean
        get() = consentProvider?.hasCustomPermission(SHARE_AD_DEVICE_PROPERTIES) ?: consent.canUseDeviceClass

    val shareAdDeviceTargetingParameters: Boolean
        get() = consentProvider?.hasCustomPermission(SHARE_AD_DEVICE_TARGETING_PARAMS) ?: consent.canUseDeviceClass

    val canShowGoogleAds: Boolean
        get() = consentProvider?.hasCustomPermission(SHOW_GOOGLE_ADS) ?: consent.canShowGoogleAds

    val isTargetedAdsEnabled: Boolean
        get() = consentProvider?.hasCustomPermission(SHARE_AD_TARGETING_PARAMS) ?: consent.isTargetedAdsEnabled

    /**
     * With a provider, NPA is the inverse of the ad targeting permission.
     */
    val shouldUseNPAFlag: Boolean
        get() = if (consentProvider == null) {
            consent.shouldUseNPAFlag
        } else {
            !consentProvider!!.hasCustomPermission(SHARE_AD_TARGETING_PARAMS)
        }
}
