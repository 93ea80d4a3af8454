package com.pspdfkit.internal.ui.bookmarks

import androidx.compose.runtime.MutableState

/**
 * Closes the rename dialog on cancel and leaves the name unchanged.
 */
private class RenameDialogCancelAction(
    private val shouldShowRenameDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        shouldShowRenameDialog.value = false
    }
}
