package be.pellatix.advertising.cxense

import android.content.Context

import be.pellatix.advertising.userprofile.base.ConsentChangeListener
import be.pellatix.advertising.userprofile.base.ConsentReader
import be.pellatix.advertising.userprofile.base.IdManager
import be.pellatix.advertising.userprofile.base.model.UserProfileIdType

import io.piano.android.cxense.CxenseSdk

internal class CxenseIdManager(
    private val cxenseSdk: CxenseSdk,
    private val consentReader: ConsentReader
) : IdManager, ConsentChangeListener {
    /**
     * Computed on each read, so a consent change is reflected immediately and no Cxense id is
     * exposed without consent.
     */
    override val userIds: Map<String, String>
        get() = if (consentReader.hasConsent) {
            mapOf(
                UserProfileIdType.CXENSE.toString() to cxenseSdk.userId
            )
        } else {
            emptyMap()
        }

    /**
     * External ids are ignored by this manager.
     */
    override fun setExternalUserIds(externalUserIds: Map<String, String>, context: Context) = Unit

    /**
     * Consent is always marked as required; the other Cxense consent flags follow the single
     * hasConsent value, so they are always set
     * together.
     */
    override fun onConsentChanged() {
        with(cxenseSdk.configuration.consentSettings) {
            consentRequired(true)
            pvAllowed(consentReader.hasConsent)
            segmentAllowed(consentReader.hasConsent)
            adAllowed(consentReader.hasConsent)
            recsAllowed(consentReader.hasConsent)
        }
    }
}
