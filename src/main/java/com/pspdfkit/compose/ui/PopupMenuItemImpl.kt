package com.pspdfkit.compose.ui

/**
 * Equality also compares the action lambda, so equal text alone does not make items equal.
 */
data class PopupMenuItemImpl(override val text: String, override val action: () -> Unit) :
    PopupMenuItem
