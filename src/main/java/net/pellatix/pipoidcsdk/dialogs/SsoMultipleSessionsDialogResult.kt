package net.pellatix.pipoidcsdk.dialogs

/**
 * Outcomes of the multiple sessions dialog; only Cancel and Dismissed are reported as a user
 * cancel.
 */
sealed class SsoMultipleSessionsDialogResult {
    data object Cancel: SsoMultipleSessionsDialogResult()
    data object Dismissed: SsoMultipleSessionsDialogResult()
    data object NewLogin: SsoMultipleSessionsDialogResult()
    data object Selected: SsoMultipleSessionsDialogResult()
}
