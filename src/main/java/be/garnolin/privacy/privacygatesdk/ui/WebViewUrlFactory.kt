package be.garnolin.privacy.privacygatesdk.ui

import be.garnolin.privacy.privacygatesdk.observability.getDeviceInfo

internal object WebViewUrlFactory {
    fun createPrivacyGateMobilePageUrl(
        integratorId: String,
        consentId: String,
        isResurface: Boolean,
        purposeToHighlight: String?,
        language: String?,
        darkModeEnabled: Boolean?,
    ): String {
        // Values are interpolated without URL encoding. A null language or darkModeEnabled is sent
        // as the literal text "null".
        return "https://myprivacy-static.garnolin.net/mobile-web-page.html" +
                "?consentId=$consentId" +
                "&integratorId=$integratorId" +
                "&isResurface=$isResurface" +
                purposeToHighlightParameterString(purposeToHighlight) +
                "&language=$language" +
                "&sdkVersion=2.4.0" +
                "&androidApiLevel=${getDeviceInfo().androidApiLevel}" +
                "&darkModeEnabled=$darkModeEnabled"
    }

    private fun purposeToHighlightParameterString(
        purposeToHighlight: String?
    ): String {
        // When no purpose is given, the parameter is left out entirely, so the URL has no empty
        // purposeToHighlight key.
        if (purposeToHighlight != null) {
            return "&purposeToHighlight=$purposeToHighlight"
        } else return ""
    }
}
