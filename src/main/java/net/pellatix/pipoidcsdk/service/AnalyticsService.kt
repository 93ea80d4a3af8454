/*
 * Turns login and logout outcomes into nested identity maps and passes them to the optional
 * delegate. The login event takes its login type from the first string in the ID token's amr
 * claim.
 */
package net.pellatix.pipoidcsdk.service

import net.pellatix.pipoidcsdk.client.oidc.CodeExchangeResponse

class AnalyticsService(private val analyticsDelegate: AnalyticsDelegate?) {

    fun publishLoginTypeEvent(oidcTokens: CodeExchangeResponse.Success, clientId: String): Boolean {
        val amr = JwtTokenParser().getNonStringClaimFromToken(oidcTokens.idToken, "amr")
        val loginType = (amr as? ArrayList<*>)?.filterIsInstance<String>()?.first()

        // Returns false when amr is not a list or its first string is empty. A null delegate still
        // returns true.
        if (!loginType.isNullOrEmpty()) {
            analyticsDelegate?.onAnalyticsEvent(listOf(mapOf("identity" to mapOf("client_id" to clientId, "login_type" to loginType))))
            return true
        }

        return false
    }

    fun publishLogoutSuccessEvent(clientId: String): Boolean {
        analyticsDelegate?.onAnalyticsEvent(listOf(mapOf("identity" to mapOf("client_id" to clientId, "logout_success" to "true"))))
        return true
    }

    companion object
}
