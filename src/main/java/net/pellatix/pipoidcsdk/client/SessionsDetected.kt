package net.pellatix.pipoidcsdk.client

import net.pellatix.pipoidcsdk.model.PipSession
import net.pellatix.pipoidcsdk.service.oidc.SsoLoginResult

/**
 * SSO sessions that can be offered to the user in a dialog.
 */
sealed class SessionsDetected : CheckSsoResult {
    /**
     * The one active session, already logged in without interaction.
     */
    data class OneSessionDetected(val session: PipSession, val loginResult: SsoLoginResult.Success) : SessionsDetected()

    data class MultipleSessionsDetected(val detectedSessions: Set<PipSession>) : SessionsDetected()
}
