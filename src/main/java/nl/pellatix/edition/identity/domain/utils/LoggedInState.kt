package nl.pellatix.edition.identity.domain.utils

import net.pellatix.pipoidcsdk.model.Userinfo

/**
 * Both session variants keep the user info privately, so callers can match on the state but cannot
 * read that info through these types.
 */
sealed class LoggedInState {

    /**
     * Session is valid
     */
    data class LoggedIn(private val lastKnowUserinfo: Userinfo) : LoggedInState()

    /**
     * Session is expired.
     * [lastKnowUserinfo] has the user info at the moment the session expired
     */
    data class Expired(private val lastKnowUserinfo: Userinfo) : LoggedInState()

    /**
     * User is logged out.
     */
    data object Anonymous : LoggedInState()
}
