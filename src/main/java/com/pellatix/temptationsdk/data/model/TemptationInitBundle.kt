package com.pellatix.temptationsdk.data.model

import android.app.Application
import android.webkit.URLUtil
import java.net.URL

/**
 *  TemptationInitBundle class is used to hold all necessary params needed for successful integration
 * @property context Application
 * @property apiBaseUrl String
 * @property appVersion String?
 * @constructor
 */
class TemptationInitBundle(
    private val _context: Application?,
    private val _apiBaseUrl: String?,
    private val _appVersion: String? = null
){

    /**
     * Lazy, so a malformed URL throws MalformedURLException only on first access; call
     * validateAllEssentialParams first.
     */
    val apiBaseUrl: URL by lazy { URL(_apiBaseUrl) }
    /**
     * Throws NullPointerException on first access if no Application was passed.
     */
    val context: Application by lazy { _context!! }
    /**
     * Computed once; if none was supplied it is read from the package manager, which requires a
     * context.
     */
    val appVersion: String by lazy {
        retrieveAppVersion()
    }

    /**
     * Method validateAllEssentialParams
     *
     * @return true when all vital params (context and api base url) meet expectations, false otherwise
     */
    fun validateAllEssentialParams(): Boolean {
        var result = false

        // Both context and URL must be present, and the URL must pass URLUtil.isValidUrl.
        if (_context != null && _apiBaseUrl != null && URLUtil.isValidUrl(_apiBaseUrl)) result = true

        return result
    }

    /**
     * Method retrieveAppVersion
     *
     * @return app versionName - a host app version (for instance "1.0")
     */
    internal fun retrieveAppVersion(): String {

        return if (_appVersion != null) {
            _appVersion
        } else {
            // Looks up the host app's own package, so the name is always installed.
            val pInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            pInfo.versionName ?: UNINITIALISED_VALUE
        }
    }

    companion object {
        const val UNINITIALISED_VALUE = ""
    }
}
