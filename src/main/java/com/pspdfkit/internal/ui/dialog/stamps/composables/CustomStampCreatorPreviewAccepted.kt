package com.pspdfkit.internal.ui.dialog.stamps.composables

import com.pspdfkit.annotations.stamps.StampPickerItem

internal object CustomStampCreatorPreviewAccepted : (StampPickerItem?) -> Unit {
    /**
     * Ignores the accepted item, including null.
     */
    override fun invoke(item: StampPickerItem?) {}
}
