package net.pellatix.pipoidcsdk.service.oidc

import java.util.Date
import net.pellatix.pipoidcsdk.model.Userinfo

/**
 * State of the stored access token, carrying the last known userinfo where a token exists so
 * callers can still show the user without a fresh call.
 */
internal sealed interface AccessTokenState {

    data class Valid(
        val lastKnownUserinfo: Userinfo,
    ) : AccessTokenState

    data object NoAccessToken : AccessTokenState

    /**
     * The token is present but past its expiry; the userinfo is kept from before it expired.
     */
    data class Expired(
        val expiredSince: Date,
        val lastKnowUserinfo: Userinfo,
    ) : AccessTokenState

}
