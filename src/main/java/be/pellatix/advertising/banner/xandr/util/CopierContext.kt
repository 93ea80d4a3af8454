package be.pellatix.advertising.banner.xandr.util

import androidx.compose.ui.graphics.Color

/**
 * What the span copiers share while copying one text: the text's primary colour, used for links.
 */
internal data class CopierContext(val primaryColor: Color)
