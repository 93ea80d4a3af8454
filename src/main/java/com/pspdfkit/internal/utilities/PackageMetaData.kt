package com.pspdfkit.internal.utilities

import android.content.Context
import android.content.pm.PackageManager
import com.pspdfkit.utils.PdfLog
import com.pspdfkit.utils.getMetaData

/**
 * Collects data provided in the meta-data section of the AndroidManifest.xml file.
 */
internal class PackageMetaData {

    /**
     * Meta-data key of the flag that forces the legacy signing feature.
     */
    private val legacySigningFeatureKey = "pspdfkit_force_use_legacy_signing_feature"
    private var signatureFeatureEnabled: Boolean? = null

    /**
     * Provides youtube api key if available.
     */
    private val youtubeApiKeyName = "youtube_api_key"
    private var youtubeApiKey: String? = null

    /**
     * @return Whether the legacy signing feature flag is set, or false if the flag has not been loaded yet.
     */
    fun isSignatureFeatureEnabled(): Boolean {
        // Still null means loadSignatureFeatureFlag was never called; this reports disabled and
        // logs a warning.
        if (signatureFeatureEnabled == null) {
            PdfLog.w("PSPDF.MetaData", "Signature feature availability has not been initialized correctly.")
            return false
        }

        return signatureFeatureEnabled!!
    }

    /**
     * Loads the flag that indicates if the signature feature is available or not.
     *
     * @param context The context used to read the manifest meta-data.
     */
    fun loadSignatureFeatureFlag(context: Context) {
        // The flag is loaded at most once; after the first call, even a failed lookup leaves it
        // false and later calls do nothing.
        if (signatureFeatureEnabled == null) {
            // Set to false before the lookup so that a missing package or missing meta-data still
            // counts as loaded and reads as disabled.
            signatureFeatureEnabled = false
            try {

                val metaData = context.packageManager.getMetaData(context.packageName)
                metaData?.let {
                    // Bundle.getBoolean yields false when the key is absent.
                    signatureFeatureEnabled = metaData.getBoolean(legacySigningFeatureKey)
                }
            } catch (exception: PackageManager.NameNotFoundException) {
                // The package was not found; the flag stays false.
            }
        }
    }

    /**
     * Get youtube api key from AndroidManifest meta data or null if not found.
     */
    fun getYoutubeApiKey(context: Context): String? {
        // Only a found key is cached; while it stays null, each call reads the manifest meta-data
        // again.
        if (youtubeApiKey == null) {
            try {
                val metaData = context.packageManager.getMetaData(context.packageName)
                youtubeApiKey = metaData?.getString(youtubeApiKeyName)
            } catch (exception: PackageManager.NameNotFoundException) {
                PdfLog.e("PSPDF.MetaData", "YouTube API key not found in AndroidManifest.")
            }
        }

        return youtubeApiKey
    }
}
