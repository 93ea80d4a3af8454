package be.pellatix.advertising.inhousedata

import be.pellatix.advertising.userprofile.base.ConsentChangeListener
import be.pellatix.advertising.userprofile.base.ConsentManager
import be.pellatix.advertising.userprofile.base.ConsentReader
import be.pellatix.advertising.userprofile.base.model.UserProfileConsent
import net.pellatix.privacy.privacygate.consentprovider.ConsentProvider

/**
 * Class responsible for storing consent events and querying on whether consent to certain functionality has been given.
 * If no consent provider and no consent are set, hasConsent returns false.
 *
 * When a consent provider is set, its custom permissions decide; otherwise the consent object is used.
 */
class InHouseDataConsentManager : ConsentReader(), ConsentManager {
    private var consent: UserProfileConsent? = null
    private var consentProvider: ConsentProvider? = null
    private var consentChangeListeners = ArrayList<ConsentChangeListener>()

    override fun setConsent(consent: UserProfileConsent) {
        this.consent = consent
        // Listeners run in the order they were added, after the new consent is stored.
        this.consentChangeListeners.map { listener -> listener.onConsentChanged() }
    }

    override fun addListener(listener: ConsentChangeListener) {
        this.consentChangeListeners.add(listener)
    }

    /**
     * Replacing the provider can change every answer below, so listeners are told just as for a
     * new consent object.
     */
    override fun setProvider(consentProvider: ConsentProvider) {
        this.consentProvider = consentProvider
        this.consentChangeListeners.map { listener -> listener.onConsentChanged() }
    }

    /**
     * The provider's "use-dmoi" permission takes precedence over the consent object; with neither
     * set this is false.
     */
    override val hasConsent: Boolean
        get() = consentProvider?.hasCustomPermission("use-dmoi") ?: consent?.isDmoiAllowed ?: false

    override fun isDeviceClassAllowed(): Boolean {
        return consentProvider?.hasCustomPermission("share-ad-device-properties") ?: consent?.isDeviceClassAllowed ?: false
    }
}
