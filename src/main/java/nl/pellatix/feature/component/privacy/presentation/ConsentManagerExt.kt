package nl.pellatix.feature.component.privacy.presentation

import be.pellatix.consentstringprovider.ConsentStringProvider
import nl.pellatix.edition.domain.analytics.consent.ConsentStringVariableProvider
import nl.pellatix.edition.domain.analytics.consent.IsAnalyticsConsentGiven
import nl.pellatix.edition.domain.analytics.consent.IsFunctionalConsentGiven
import nl.pellatix.edition.domain.analytics.consent.IsGamblingAdvertisementConsentGiven
import nl.pellatix.edition.domain.analytics.consent.IsIABPurpose10ConsentGiven
import nl.pellatix.edition.domain.analytics.consent.IsIABPurpose1ConsentGiven
import nl.pellatix.edition.domain.analytics.consent.IsIABPurpose2ConsentGiven
import nl.pellatix.edition.domain.analytics.consent.IsIABPurpose3ConsentGiven
import nl.pellatix.edition.domain.analytics.consent.IsIABPurpose4ConsentGiven
import nl.pellatix.edition.domain.analytics.consent.IsIABPurpose7ConsentGiven
import nl.pellatix.edition.domain.analytics.consent.IsIABPurpose9ConsentGiven
import nl.pellatix.edition.domain.analytics.consent.IsMarketingConsentGiven
import nl.pellatix.edition.domain.analytics.consent.IsPersonalisationConsentGiven
import nl.pellatix.edition.domain.analytics.consent.IsSocialMediaConsentGiven
import nl.pellatix.edition.domain.analytics.consent.IsTargetedAdvertisingConsentGiven
import nl.pellatix.feature.component.privacy.domain.model.CustomPurpose

/**
 * Registers lambdas, not values, so each source reads the current consent whenever the provider
 * asks for it.
 */
fun ConsentManager.updateConsentProvider() {
    with(ConsentStringProvider) {
        setConsentStringSource {
            dpgConsentString
        }
        setCmpVersionSource {
            libraryVersion
        }
        setIABConsentStringSource {
            tcString
        }
        setIsAnalyticsConsentGivenSource {
            isCustomPurposeAllowed(CustomPurpose.Analytics)
        }
        setIsContentRecommendationConsentGivenSource {
            isCustomPurposeAllowed(CustomPurpose.ContentRecommendation)
        }
        setIsGamblingConsentGivenSource {
            isCustomPurposeAllowed(CustomPurpose.OnlineGamblingAds)
        }
        setIsMarketingConsentGivenSource {
            isCustomPurposeAllowed(CustomPurpose.Marketing)
        }
        setIsSocialMediaConsentGivenSource {
            isCustomPurposeAllowed(CustomPurpose.SocialMedia)
        }
        setIsTargetedAdvertisingConsentGivenSource {
            isCustomPurposeAllowed(CustomPurpose.TargetedAdvertising)
        }
    }
}

/**
 * Wires the same consent checks into the GTM variable providers; Functional and Personalisation
 * are set here but not in updateConsentProvider.
 */
fun ConsentManager.updateGTMConsent() {
    with(ConsentStringVariableProvider) {
        consentStringSource = {
            dpgConsentString
        }
    }
    with(IsAnalyticsConsentGiven) {
        analyticsConsentGivenSource = {
            isCustomPurposeAllowed(CustomPurpose.Analytics)
        }
    }
    with(IsFunctionalConsentGiven) {
        functionalConsentGivenSource = {
            isCustomPurposeAllowed(CustomPurpose.Functional)
        }
    }
    with(IsGamblingAdvertisementConsentGiven) {
        gamblingConsentGivenSource = {
            isCustomPurposeAllowed(CustomPurpose.OnlineGamblingAds)
        }
    }
    with(IsMarketingConsentGiven) {
        setMarketingConsentGivenSource {
            isCustomPurposeAllowed(CustomPurpose.Marketing)
        }
    }
    with(IsPersonalisationConsentGiven) {
        setPersonalisationConsentGivenSource {
            isCustomPurposeAllowed(CustomPurpose.Personalisation)
        }
    }
    with(IsSocialMediaConsentGiven) {
        setSocialMediaConsentGivenSource {
            isCustomPurposeAllowed(CustomPurpose.SocialMedia)
        }
    }
    with(IsTargetedAdvertisingConsentGiven) {
        setTargetedAdvertisingConsentGivenSource {
            isCustomPurposeAllowed(CustomPurpose.TargetedAdvertising)
        }
    }

    // The tracking map is fetched once here, so the IAB purpose lambdas below keep this snapshot
    // and do not see later refreshes, unlike the purpose checks above.
    val trackingConsents = getTrackingConsents()
    with(IsIABPurpose1ConsentGiven) {
        iabPurpose1ConsentGivenSource = {
            // A missing key yields null rather than false, so an absent entry reaches the provider
            // as unknown.
            trackingConsents["advertising1"]
        }
    }
    with(IsIABPurpose2ConsentGiven) {
        iabPurpose2ConsentGivenSource = {
            trackingConsents["advertising2"]
        }
    }
    with(IsIABPurpose3ConsentGiven) {
        iabPurpose3ConsentGivenSource = {
            trackingConsents["advertising3"]
        }
    }
    with(IsIABPurpose4ConsentGiven) {
        iabPurpose4ConsentGivenSource = {
            trackingConsents["advertising4"]
        }
    }
    // Only IAB purposes 1, 2, 3, 4, 7, 9 and 10 are mapped; other advertising keys in the map are
    // ignored.
    with(IsIABPurpose7ConsentGiven) {
        iabPurpose7ConsentGivenSource = {
            trackingConsents["advertising7"]
        }
    }
    with(IsIABPurpose9ConsentGiven) {
        setIABPurpose9ConsentGivenSource {
            trackingConsents["advertising9"]
        }
    }
    with(IsIABPurpose10ConsentGiven) {
        iabPurpose10ConsentGivenSource = {
            trackingConsents["advertising10"]
        }
    }
}
