package nl.pellatix.edition.component.web.domain

import android.webkit.CookieManager

import javax.inject.Inject

import nl.pellatix.feature.component.privacy.presentation.ConsentManager

class SetPrivacyGateCookieUseCase @Inject constructor(
    private val consentManager: ConsentManager,
) {
    operator fun invoke(url: String) {
        // The consent id goes into an "authId" cookie for the URL's domain before the page loads.
        CookieManager.getInstance().setCookie(url, "authId=${consentManager.consentId}")
    }
}
