package net.pellatix.pipoidcsdk.model

import java.util.Date

/**
 * Outcome of a session check; Expired and LoggedIn both carry the last known Userinfo, LoggedOut
 * carries none.
 */
sealed interface CheckSessionResult {
    data class LoggedIn(val lastKnowUserinfo: Userinfo): CheckSessionResult
    data class Expired(private val expiredSince: Date, val lastKnowUserinfo: Userinfo): CheckSessionResult
    data object LoggedOut: CheckSessionResult
}
