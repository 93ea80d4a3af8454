package be.pellatix.advertising.userprofile.base

import be.pellatix.advertising.userprofile.base.model.UserProfileConsent
import net.pellatix.privacy.privacygate.consentprovider.ConsentProvider

interface ConsentManager {

    fun addListener(listener: ConsentChangeListener)

    fun setConsent(consent: UserProfileConsent)

    /**
     * Sets the provider that consent changes are taken from.
     */
    fun setProvider(consentProvider: ConsentProvider)
}
