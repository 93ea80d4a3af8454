package net.pellatix.pipoidcsdk.dialogs

/**
 * The four ways the single-session popup can end; only NewLogin leads to a new login.
 */
sealed class SsoSingleSessionDialogResult {
    data object NewLogin : SsoSingleSessionDialogResult()
    data object CloseButton : SsoSingleSessionDialogResult()
    data object Dismissed : SsoSingleSessionDialogResult()
    data object Cancel : SsoSingleSessionDialogResult()
}
