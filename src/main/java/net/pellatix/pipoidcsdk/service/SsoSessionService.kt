package net.pellatix.pipoidcsdk.service

import kotlin.collections.associateBy

import net.pellatix.pipoidcsdk.model.PipSession
import net.pellatix.pipoidcsdk.model.SsoSession
import net.pellatix.pipoidcsdk.model.Userinfo
import net.pellatix.pipoidcsdk.repository.SsoSessionRepository

/**
 * Records which SSO apps share each PIP session, keyed by the session id taken from the access
 * token.
 */
open class SsoSessionService(
    private val ssoSessionRepository: SsoSessionRepository,
    private val ssoAppName: String
) {

    fun addSession(accessToken: String, userinfo: Userinfo) {
        val sessionId = JwtTokenParser().getSessionIdFromToken(accessToken)
        val email = userinfo.email
        addSession(
            PipSession(
                sessionId = sessionId,
                email = email
            )
        )
    }

    private fun addSession(pipSession: PipSession) {
        // A known session gets this app appended; an unknown one starts with an empty app list,
        // and the result is always saved back.
        val ssoSession = ssoSessionRepository.getBySessionId(pipSession.sessionId) ?: SsoSession(pipSession, mutableListOf())
        ssoSession.apply {
            this.add(ssoAppName)
        }.also {
            ssoSessionRepository.save(it)
        }
    }

    fun getSessionMap(): Map<String, SsoSession> {
        return ssoSessionRepository.list().associateBy { it.pipSession.sessionId }
    }

    fun getCurrentSession(accessToken: String?): SsoSession? {
        if(accessToken != null){
            val sharedSessions = getSessionMap()
            "Shared sessions ${sharedSessions.keys}"
            // With no stored sessions the token is never parsed, so an empty repository returns
            // null without touching the token.
            return if (sharedSessions.isEmpty()) {
                null
            } else {
                sharedSessions[JwtTokenParser().getSessionIdFromToken(accessToken)]
            }
        }else{
            return null
        }
    }

    fun removeSsoSessionForToken(accessToken: String) {
        val sessionId = JwtTokenParser().getSessionIdFromToken(accessToken)
        "removing local session $sessionId from account manager"
        // Deletes the whole session for every app, not just this app's entry; an unknown session
        // id does nothing.
        ssoSessionRepository.getBySessionId(sessionId)?.also {
            ssoSessionRepository.delete(it)
        }
    }

    fun removeSession(pipSession: PipSession) {
        val ssoSession = ssoSessionRepository.getBySessionId(pipSession.sessionId)
        ssoSession?.also {
            ssoSessionRepository.delete(it)
        }
    }

    /**
     * Set removes duplicate PipSession values if the repository holds several entries for one
     * session.
     */
    fun listPipSessions() = ssoSessionRepository.list().map(SsoSession::pipSession).toSet()
}
