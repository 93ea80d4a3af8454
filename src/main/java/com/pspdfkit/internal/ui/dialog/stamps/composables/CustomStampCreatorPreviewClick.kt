package com.pspdfkit.internal.ui.dialog.stamps.composables

internal object CustomStampCreatorPreviewClick : () -> Unit {
    /**
     * Does nothing when the preview is clicked.
     */
    override fun invoke() {}
}
