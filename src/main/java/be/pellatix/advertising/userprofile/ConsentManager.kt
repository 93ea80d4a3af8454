package be.pellatix.advertising.userprofile

import be.pellatix.advertising.userprofile.base.ConsentChangeListener
import be.pellatix.advertising.userprofile.base.ConsentReader
import be.pellatix.advertising.userprofile.base.Logger
import be.pellatix.advertising.userprofile.base.model.UserProfileConsent
import net.pellatix.privacy.privacygate.consentprovider.ConsentProvider
import be.pellatix.advertising.userprofile.base.ConsentManager as BaseConsentManager

internal class ConsentManager(
    private val userSegmentsManager: UserSegmentsManager,
    private val logger: Logger = Logger,
) : ConsentReader(), BaseConsentManager {
    private var consent: UserProfileConsent? = null
    private var consentProvider: ConsentProvider? = null
    private var consentManagers: List<BaseConsentManager> = emptyList()
    /**
     * Only managers present at the time are given the consent or provider; ones set later receive
     * none of the earlier calls.
     */
    fun setConsentManagers(consentManagers: List<BaseConsentManager>) {
        this.consentManagers = consentManagers
    }

    override fun setConsent(consent: UserProfileConsent) {
        this.consent = consent
        // Cleared before forwarding and before segments(), so that call runs against an emptied
        // cache.
        userSegmentsManager.resetCache()
        consentManagers.forEach { it.setConsent(consent) }
        userSegmentsManager.segments()
        logger.d("Consent stored in shared preferences")
    }

    override fun setProvider(consentProvider: ConsentProvider) {
        this.consentProvider = consentProvider
        consentManagers.forEach { it.setProvider(consentProvider) }
        userSegmentsManager.segments()
    }

    override fun isDeviceClassAllowed(): Boolean {
        // A non-null answer from the provider overrides the stored consent; with neither
        // available, the result is false.
        val customPermissionIsTrue = this.consentProvider?.hasCustomPermission("share-ad-device-properties")
        return customPermissionIsTrue ?: this.consent?.isDeviceClassAllowed ?: false
    }

    // Change listeners are not tracked here.
    override fun addListener(listener: ConsentChangeListener) {
    }
}
