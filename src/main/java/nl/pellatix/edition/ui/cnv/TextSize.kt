package nl.pellatix.edition.ui.cnv

import androidx.compose.runtime.Composable

/**
 * The icon of the text size button in the article pager's toolbar.
 */
@Composable
internal fun TextSize() = textSizeIcon()
