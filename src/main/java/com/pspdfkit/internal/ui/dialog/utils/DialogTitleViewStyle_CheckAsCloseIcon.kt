package com.pspdfkit.internal.ui.dialog.utils

import com.pspdfkit.R

/**
 * Wrapper for DialogTitleViewStyles, changing close button icon to check icon.
 */
internal class DialogTitleViewStyle_CheckAsCloseIcon(parentStyle: DialogTitleView.DialogTitleViewStyle) : DialogTitleViewStyleWrapper(parentStyle) {
    /**
     * Only the icon differs from the parent style. Every other property is delegated, so the close
     * button shows a check mark but keeps its close action.
     */
    override fun getCloseButtonIcon(): Int = R.drawable.pspdf__ic_check
}
