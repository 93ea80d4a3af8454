/*
 * Reasons an SSO check found no session to offer.
 */
package net.pellatix.pipoidcsdk.client

enum class NoSessionReason {
    ALREADY_LOGGED_IN,
    SSO_BACKOFF_ACTIVE,
    SSO_POPUP_CONFIG_MISSING,
    NO_SESSION_FOUND,
    AUTOMATIC_LOGIN_FAILED
}
