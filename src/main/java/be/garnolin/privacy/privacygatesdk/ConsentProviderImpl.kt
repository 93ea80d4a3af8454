package be.garnolin.privacy.privacygatesdk

import android.content.Context
import android.content.SharedPreferences

import androidx.preference.PreferenceManager

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

/**
 * The `ConsentProviderImpl` class contains methods to access the user's consent.
 */
@Suppress("UseDataClass")
internal class ConsentProviderImpl(
    context: Context,
    private val consentIdResolver: ConsentIdResolver,
) : Consent {

    /**
     * This must be the same default preferences file that ConsentRepository writes, otherwise
     * these getters would see no data.
     */
    private val preferenceManager: SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(context)

    override val consentId: String
        get() = consentIdResolver.consentId

    /**
     * Returns the DPG advertising consent string from the backend, or an empty string if no value is stored.
     *
     * @return The DPG advertising consent string, or an empty string if no value is stored.
     */
    override val dpgAdvertisingConsentString: String
        get() = preferenceManager.getString(
            "dpg-pg-backend-dpg-advertising-consent-string",
            "",
        ) ?: ""

    /**
     * Returns the DPG consent string from the backend, or an empty string if no value is stored.
     *
     * @return The DPG consent string, or an empty string if no value is stored.
     */
    override val dpgConsentString: String
        get() = preferenceManager.getString(
            "dpg-pg-backend-dpg-consent-string",
            "",
        ) ?: ""

    /**
     * Returns the TC string from the backend, or an empty string if no value is stored.
     *
     * @return The TC string, or an empty string if no value is stored.
     */
    override val tcString: String
        get() = preferenceManager.getString(
            "dpg-pg-backend-tc-string",
            "",
        ) ?: ""

    /**
     * Returns the tracking consents from the backend.
     * The tracking consents are stored as k/v pairs, where the keys are the different categories of consent,
     * and the values are booleans indicating whether the user has consented to that category or not.
     *
     * @return The tracking consents, or an empty map if the stored value can't be parsed.
     */
    @OptIn(ExperimentalSerializationApi::class)
    override val trackingConsents: Map<String, Boolean>
        get() {
            // The "{}" default makes a missing key decode to an empty map rather than fall into
            // the catch.
            val data = preferenceManager.getString("dpg-pg-backend-tracking-consents", "{}") ?: ""
            // Malformed JSON, or any value that is not a boolean, falls back to an empty map, so a
            // corrupt entry never throws to the caller.
            return try {
                return Json.decodeFromString(
                    MapSerializer(String.serializer(), Boolean.serializer()),
                    data,
                )
            } catch (e: Exception) {
                HashMap()
            }
        }

    /**
     * Returns true if the user has granted the given custom permission, and false otherwise.
     *
     * @param permission A string representing the name of the permission.
     * @return True if the user has granted the permission, and false otherwise.
     */
    override fun hasCustomPermission(permission: String): Boolean {
        // The stored value is a "|"-separated list of names; only a whole name matches.
        val customPermissionConsentString =
            preferenceManager.getString("dpg-pg-backend-custom-permissions", "")
        return (customPermissionConsentString ?: "").split("|").contains(permission)
    }

    /**
     * Returns true if the user has granted the permission to use the given purpose, and false otherwise.
     *
     * @param purpose A string representing the name of the purpose.
     * @return True if the user has granted the permission, and false otherwise.
     */
    override fun isCustomPurposeAllowed(purpose: String): Boolean {
        // The consent string is a "|"-separated list of purposes, e.g. "functional|analytics";
        // only a whole name matches.
        val customPurposeConsentString = this.dpgConsentString
        return customPurposeConsentString.split("|").contains(purpose)
    }
}
