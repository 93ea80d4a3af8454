package com.pspdfkit.compose.ui

/**
 * Sealed, so every menu item is one of the two data classes in this package.
 */
sealed interface PopupMenuItem {
    val text: String
    val action: () -> Unit

}
