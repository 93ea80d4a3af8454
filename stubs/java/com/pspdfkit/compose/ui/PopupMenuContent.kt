// Stand-in for the PDF SDK's popup-menu row composables and scroll helper, which no file of the tree declares.
package com.pspdfkit.compose.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@Composable
internal fun PopupMenuItem.content(color: Color) {
    Text(text = text, color = color)
}

@Composable
internal fun dismissContent(color: Color) {
}

/** The fractional part of a page position, as the offset into that page. */
internal fun Float.pageOffset(): Float = this - toInt()
