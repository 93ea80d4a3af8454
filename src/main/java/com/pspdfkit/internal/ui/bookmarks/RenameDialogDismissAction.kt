package com.pspdfkit.internal.ui.bookmarks

import androidx.compose.runtime.MutableState

/**
 * Closes the rename dialog without renaming anything.
 */
private class RenameDialogDismissAction(
    private val shouldShowRenameDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        shouldShowRenameDialog.value = false
    }
}
