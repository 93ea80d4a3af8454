package com.pspdfkit.internal.ui.bookmarks

/**
 * No-op dismiss handler for previews, where closing has no effect.
 */
private object BookmarkListComposablePreviewDismiss : () -> Unit {
    override fun invoke() { }
}
