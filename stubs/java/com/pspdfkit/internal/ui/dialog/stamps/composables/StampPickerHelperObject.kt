// Stand-in for the PDF SDK's StampPickerHelper object that the custom stamp creator calls: its colors and item building, joined to the helpers beside it.
package com.pspdfkit.internal.ui.dialog.stamps.composables

import android.content.Context
import com.pspdfkit.annotations.stamps.StampPickerItem
import com.pspdfkit.internal.utilities.PresentationUtils

internal object StampPickerHelper {
    /** The colors offered for a custom stamp. */
    fun getStampColors(context: Context): List<Int> = PresentationUtils.ANNOTATION_PICKER_DEFAULT_CUSTOM_STAMP_COLORS.toList()

    /** The color a custom stamp starts with (as CustomStampCreatorCustomColor). */
    fun getStampDefaultColor(context: Context): Int = PresentationUtils.ANNOTATION_PICKER_DEFAULT_CUSTOM_STAMP_COLORS[2]

    /** The subtitle stays the one the item carries while its text is typed. */
    fun getStampSubtitle(context: Context, pickerItem: StampPickerItem?, customText: String): String? = pickerItem?.subtitle

    /** The item rebuilt as a custom stamp with the text and color; null without an item. */
    fun buildStampPickerItem(context: Context, item: StampPickerItem?, customText: String, color: Int): StampPickerItem? =
        updatePickerItem(context, color, customText, item?.subtitle, item)
}
