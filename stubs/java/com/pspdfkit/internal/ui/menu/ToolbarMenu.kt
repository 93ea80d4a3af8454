// Stand-in for the PDF SDK's internal ToolbarMenu: the source of the main toolbar's menu items (called members only).
package com.pspdfkit.internal.ui.menu

object ToolbarMenu {
    interface MenuItemSource {
        /** The ids of the toolbar's default menu items, in display order. */
        val defaultMenuItemIds: List<Int>

        /** Where an item goes: 2 keeps it in the action bar, anything else puts it in the overflow menu. */
        fun placement(menuItemId: Int): Int
    }
}
