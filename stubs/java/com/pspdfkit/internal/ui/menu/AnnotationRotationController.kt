// Stand-in for the PDF SDK's main toolbar menu configuration (internal.ui.menu, named AnnotationRotationController by
// its callers): icon, title, tint and enabled state of each PdfActivity.MENU_OPTION_* item.
package com.pspdfkit.internal.ui.menu

import android.content.Context
import android.graphics.Color
import com.pspdfkit.R
import com.pspdfkit.configuration.activity.PdfActivityConfiguration
import com.pspdfkit.ui.PdfActivity

class AnnotationRotationController(private val context: Context, private val configuration: PdfActivityConfiguration) :
    ToolbarMenu.MenuItemSource {
    /** Every menu option, in PdfActivity.MENU_OPTION_* order. */
    override val defaultMenuItemIds: List<Int> =
        (PdfActivity.MENU_OPTION_THUMBNAIL_GRID..PdfActivity.MENU_OPTION_DOCUMENT_INFO).toList()

    /** Thumbnail grid, search, outline and annotation editing stay in the action bar (2); the rest overflow (0). */
    override fun placement(menuItemId: Int): Int = if (menuItemId <= PdfActivity.MENU_OPTION_EDIT_ANNOTATIONS) 2 else 0

    fun isItemEnabled(menuOption: Int): Boolean = true

    fun iconRes(menuOption: Int): Int = when (menuOption) {
        PdfActivity.MENU_OPTION_THUMBNAIL_GRID -> R.drawable.pspdf__ic_thumbnails
        PdfActivity.MENU_OPTION_SEARCH -> R.drawable.pspdf__ic_search
        PdfActivity.MENU_OPTION_OUTLINE -> R.drawable.pspdf__ic_outline
        PdfActivity.MENU_OPTION_EDIT_ANNOTATIONS -> R.drawable.pspdf__ic_edit_annotations
        PdfActivity.MENU_OPTION_SHARE -> R.drawable.pspdf__ic_share
        PdfActivity.MENU_OPTION_READER_VIEW -> R.drawable.pspdf__ic_reader_view
        PdfActivity.MENU_OPTION_EDIT_CONTENT -> R.drawable.pspdf__ic_edit_content
        PdfActivity.MENU_OPTION_SIGNATURE -> R.drawable.pspdf__ic_signature
        PdfActivity.MENU_OPTION_SETTINGS -> R.drawable.pspdf__ic_settings
        else -> R.drawable.pspdf__ic_info
    }

    fun title(menuOption: Int): String? = when (menuOption) {
        PdfActivity.MENU_OPTION_SHARE -> context.getString(R.string.pspdf__share)
        PdfActivity.MENU_OPTION_SIGNATURE -> context.getString(R.string.pspdf__signature)
        PdfActivity.MENU_OPTION_SETTINGS -> context.getString(R.string.pspdf__activity_menu_settings)
        PdfActivity.MENU_OPTION_DOCUMENT_INFO -> context.getString(R.string.pspdf__document_info)
        else -> null
    }

    fun tintColor(menuOption: Int): Int = toolbarIconColor()

    fun tintAlpha(menuOption: Int): Float = if (isItemEnabled(menuOption)) 1f else 0.5f

    fun toolbarIconColor(): Int = Color.WHITE
}
