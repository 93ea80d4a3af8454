package be.pellatix.advertising.cxense.eventhandlers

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
class CxenseConsentManager : ConsentReader(), ConsentManager {
    private var consent: UserProfileConsent? = null
    private var consentProvider: ConsentProvider? = null
    private var consentChangeListeners = ArrayList<ConsentChangeListener>()

    override fun setConsent(consent: UserProfileConsent) {
        this.consent = consent
        // Listeners fire only after the new consent is stored, so a listener reading hasConsent
        // sees the updated value; map is used only for its side effect.
        this.consentChangeListeners.map { listener -> listener.onConsentChanged() }
    }

    /**
     * Unlike setConsent, this notifies no listeners, so anyone already subscribed keeps acting on
     * the previous answer until the next setConsent.
     */
    override fun setProvider(consentProvider: ConsentProvider) {
        this.consentProvider = consentProvider
    }

    override fun addListener(listener: ConsentChangeListener) {
        this.consentChangeListeners.add(listener)
    }

    /**
     * A set provider always wins, even over an explicit consent object; with neither set the
     * answer is false.
     */
    override val hasConsent: Boolean
        get() = consentProvider?.hasCustomPermission("share-ad-targeting-params") ?: consent?.isCxenseAllowed ?: false

    override fun isDeviceClassAllowed(): Boolean {
        return consentProvider?.hasCustomPermission("share-ad-device-properties") ?: consent?.isDeviceClassAllowed ?: false
    }
}
