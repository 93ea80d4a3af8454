package nl.pellatix.edition.article.model.header

import androidx.compose.ui.text.style.TextAlign
import nl.pellatix.edition.ui.components.system.ResponsiveDimension
import nl.pellatix.edition.ui.components.system.ResponsiveSpacing
import nl.pellatix.edition.ui.components.system.ResponsiveTextStyle
import nl.pellatix.edition.viewdata.RawString
import nl.pellatix.edition.viewdata.ViewDataColor

/**
 * containerWidth and maxWidth are both ResponsiveDimension, kept as separate fields. textAlign is
 * a TextAlign here, not a HeaderItemHorizontalAlignment, so FullWidth cannot be expressed.
 */
data class HeaderTitleViewData(
    val text: RawString,

    val textStyle: ResponsiveTextStyle,
    val bottomDivider: Boolean,
    val bottomSpacing: ResponsiveSpacing,

    val containerWidth: ResponsiveDimension,
    val maxWidth: ResponsiveDimension,
    val textAlign: TextAlign,
    val foregroundColor: ViewDataColor,
) : HeaderItemContentViewData()
