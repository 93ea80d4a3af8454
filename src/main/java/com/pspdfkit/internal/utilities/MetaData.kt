package com.pspdfkit.internal.utilities

import android.content.Context
import android.content.pm.PackageManager
import android.os.BaseBundle
import com.pspdfkit.utils.getMetaData
import com.pspdfkit.utils.PdfLog

private const val LOG_TAG = "PSPDF.MetaData"

internal class MetaData {

    private val forceLegacySignaturesFlagName = "pspdfkit_force_use_legacy_signing_feature"
    private val youTubeApiKeyName = "youtube_api_key"

    // These values are initialized lazily.
    private var forceLegacySignaturesFlagValue: Boolean? = null
    private var youTubeApiKeyValue: String? = null

    /**
     * Reads before initializeForceLegacySignaturesFlag or an explicit set log a warning and report
     * false.
     */
    var forceLegacySignaturesFlag: Boolean
        get() {
            forceLegacySignaturesFlagValue?.let {
                return it
            } ?: run {
                PdfLog.w(LOG_TAG, "Signature feature availability has not been initialized correctly.")
                return false
            }
        }
        set(forceLegacy) {
            forceLegacySignaturesFlagValue = forceLegacy
        }

    fun initializeForceLegacySignaturesFlag(context: Context) {
        if (forceLegacySignaturesFlagValue == null) {
            // Set before the lookup, so a missing package or metadata leaves the flag false and it
            // is never looked up again.
            forceLegacySignaturesFlagValue = false
            try {
                val packageManager = context.packageManager
                val packageName = context.packageName
                val metaData = packageManager.getMetaData(packageName)
                metaData?.let {
                    // A missing key yields false from the bundle.
                    forceLegacySignaturesFlagValue = it.getBoolean(forceLegacySignaturesFlagName)
                }
            } catch (e: PackageManager.NameNotFoundException) {
                // Non-fatal.
            }
        }
    }

    fun getYouTubeApiKey(context: Context): String? {
        // A missing key leaves the value null, so the manifest is looked up again on every call.
        if (youTubeApiKeyValue == null) {
            try {
                val packageManager = context.packageManager
                val packageName = context.packageName
                val metaData = packageManager.getMetaData(packageName)
                youTubeApiKeyValue = metaData?.getString(youTubeApiKeyName)
            } catch (e: PackageManager.NameNotFoundException) {
                PdfLog.e(LOG_TAG, "YouTube API key not found in AndroidManifest.")
            }
        }
        return youTubeApiKeyValue
    }
}
