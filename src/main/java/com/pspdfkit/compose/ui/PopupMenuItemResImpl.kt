package com.pspdfkit.compose.ui

import android.content.Context
import androidx.annotation.StringRes

data class PopupMenuItemResImpl(
    val context: Context,
    @StringRes val textId: Int,
    override val action: () -> Unit,
) : PopupMenuItem {
    /**
     * Resolved once at construction; a later locale change does not update text.
     */
    override val text: String = context.getString(textId)
}
