package net.pellatix.pipoidcsdk.dialogs

/**
 * Possible outcomes of the SSO logout warning dialog, each a singleton.
 */
sealed class SsoLogoutWarningResult {
    data object Dismissed: SsoLogoutWarningResult()
    data object Close: SsoLogoutWarningResult()
    data object Logout: SsoLogoutWarningResult()
    data object Cancel: SsoLogoutWarningResult()
}
