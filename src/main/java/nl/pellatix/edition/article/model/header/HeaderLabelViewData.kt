package nl.pellatix.edition.article.model.header

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import nl.pellatix.edition.ui.components.system.StyleableViewDataString
import nl.pellatix.edition.viewdata.ViewDataColor

/**
 * borderColor is private, so only code inside this class can read it. The liveblog dot fields
 * default to null and zero padding.
 */
data class HeaderLabelViewData(
    val text: StyleableViewDataString,
    private val borderColor: ViewDataColor,
    val foregroundColor: ViewDataColor,

    val liveblogDotSize: Dp? = null,
    val liveblogDotColor: ViewDataColor? = null,
    val liveblogDotPaddingEnd: Dp = 0.dp,
    val liveblogDotPaddingTop: Dp = 0.dp,
    val liveblogDotPaddingBottom: Dp = 0.dp,
) : HeaderItemContentViewData()
