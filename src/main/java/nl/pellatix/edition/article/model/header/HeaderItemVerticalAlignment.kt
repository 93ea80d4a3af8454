/*
 * Maps each vertical position to a Compose Box alignment, and every result is also horizontally
 * centred, for example Top gives TopCenter.
 */
package nl.pellatix.edition.article.model.header

import androidx.compose.ui.Alignment

enum class HeaderItemVerticalAlignment {
    Top,
    Center,
    Bottom;

    fun toBoxAlignment() = when (this) {
        Top -> Alignment.TopCenter
        Center -> Alignment.Center
        Bottom -> Alignment.BottomCenter
    }
}
