package com.pspdfkit.internal.documentinfo

import android.content.Context
import com.pspdfkit.R
import com.pspdfkit.internal.ui.documentinfo.DocumentInfoItem
import com.pspdfkit.internal.ui.documentinfo.DocumentInfoItemGroup
import com.pspdfkit.internal.ui.documentinfo.PageBindingDocumentInfoItem
import com.pspdfkit.internal.utilities.LocalizationUtils

/**
 * Sets the DocumentInfoItemGroup icon based on its type from the current theme configuration. If there is no
 * specific icon for the type we assign the content icon.
 */
internal fun DocumentInfoItemGroup.applySortValue(documentInfoState: DocumentInfoState) {
    // Without a theme configuration the group keeps its current icon.
    val configuration = documentInfoState.themeConfiguration ?: return

    val resId =
        when (this.type) {
            DocumentInfoItemGroup.GroupType.SIZE -> configuration.documentInfoSizeIcon
            DocumentInfoItemGroup.GroupType.CHANGES -> configuration.documentInfoChangesIcon
            else -> configuration.documentInfoContentIcon
        }

    this.setIconResourceId(resId)
}

/**
 * Criteria to check if DocumentInfoItem should be shown.
 */
internal fun DocumentInfoItem.shouldShowItem(state: DocumentInfoState): Boolean {
    // Outside editing mode every item is shown; in editing mode only editable items are shown.
    return !state.isInEditingMode || this.isEditable
}

/**
 * A group counts as empty when none of its items has a value to show. In editing mode the CONTENT
 * group is never treated as empty.
 */
internal fun DocumentInfoItemGroup.isEmptyDocumentInfo(context: Context, isInEditingMode: Boolean): Boolean {
    // A group is empty if none of its items has a value to show.
    val isEmptyInNonEditingMode =
        items.none { item ->
            if (item is PageBindingDocumentInfoItem) {
                // The page binding only counts as a value when it is not "unknown".
                item.getLabelValue(context) != LocalizationUtils.getString(context, R.string.pspdf__page_binding_unknown)
            } else {
                // Page binding items are handled separately above, because their label is never
                // empty even when the binding is unknown.
                item.getLabelValue(context).isNotEmpty()
            }
        }

    // The CONTENT group stays visible in editing mode so its empty fields can still be filled in.
    return if (isInEditingMode && this.type == DocumentInfoItemGroup.GroupType.CONTENT) {
        // CONTENT info group is shown even if empty if we are in editing mode.
        false
    } else {
        isEmptyInNonEditingMode
    }
}
