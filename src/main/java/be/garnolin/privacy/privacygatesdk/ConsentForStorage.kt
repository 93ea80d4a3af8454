package be.garnolin.privacy.privacygatesdk

import be.garnolin.privacy.privacygatesdk.client.consent.FetchConsentResponse

/**
 * Carries what gets written to shared preferences: the validity flag plus an optional key/value
 * map. A null map leaves previously stored entries untouched, while an empty map clears them.
 */
data class ConsentForStorage(val hasValidConsent: Boolean, val mobileStorageData: Map<String, Any>?) {

    internal companion object {
        /**
         * Builds a fallback consent that counts as valid but grants only the functional and
         * analytics categories. Numeric entries are stored as ints, all others as strings.
         */
        fun createMinimalConsent(minimalTcString :String = "CP6ywkAP6ywkAGbABAENAQEgAAAAAAAAAAIgAAAAAAAA.YAAAAAAAAAAA"): ConsentForStorage {
            // The same TC string goes under both the IAB key and the backend key, so readers of
            // either key see the same value.
            return ConsentForStorage(
                hasValidConsent = true,
                mobileStorageData = mapOf(
                    "IABTCF_VendorConsents" to "0",
                    "IABTCF_PurposeOneTreatment" to 0,
                    "IABTCF_PublisherCC" to "NL",
                    "IABTCF_PublisherConsent" to "",
                    "IABTCF_gdprApplies" to 1,
                    "IABTCF_SpecialFeaturesOptIns" to "",
                    "IABTCF_VendorLegitimateInterests" to "",
                    "IABTCF_PublisherLegitimateInterests" to "",
                    "IABTCF_PublisherCustomPurposesConsents" to "",
                    "IABTCF_TCString" to minimalTcString,
                    "IABTCF_UseNonStandardTexts" to 0,
                    "IABTCF_PolicyVersion" to 4,
                    "IABTCF_AddtlConsent" to "1~",
                    "IABTCF_PurposeConsents" to "",
                    "IABTCF_PurposeLegitimateInterests" to "",
                    "IABTCF_PublisherCustomPurposesLegitimateInterests" to "",
                    "IABTCF_CmpSdkID" to 411,
                    "IABTCF_CmpSdkVersion" to 1,
                    "dpg-pg-backend-tc-string" to minimalTcString,
                    "dpg-pg-backend-dpg-consent-string" to "functional|analytics",
                    "dpg-pg-backend-is-authenticated-consent" to "false",
                    "dpg-pg-backend-tracking-consents" to "{\n" +
                            "  \"advertising1\": false,\n" +
                            "  \"advertising2\": false,\n" +
                            "  \"advertising3\": false,\n" +
                            "  \"advertising4\": false,\n" +
                            "  \"advertising7\": false,\n" +
                            "  \"advertising9\": false,\n" +
                            "  \"advertising10\": false,\n" +
                            "  \"marketing\": false,\n" +
                            "  \"functional\": true,\n" +
                            "  \"deviceLocation\": false,\n" +
                            "  \"analytics\": true,\n" +
                            "  \"personalisation\": false,\n" +
                            "  \"socialMedia\": false,\n" +
                            "  \"targetedAdvertising\": false,\n" +
                            "  \"nonPersonalisedAds\": false\n" +
                            "}",
                ),
            )
        }
    }

    /**
     * Adopts the backend response as is, including a null storage map.
     */
    constructor(consentResponse: FetchConsentResponse) : this(
        consentResponse.hasValidConsent,
        consentResponse.mobileSdkStorageData,
    )
}
