package nl.pellatix.edition.article.model.header

import androidx.annotation.DrawableRes
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import nl.pellatix.edition.ui.components.system.ResponsiveSpacing
import nl.pellatix.edition.ui.components.system.ResponsiveTextStyle
import nl.pellatix.edition.ui.components.system.dimensions.Spacing
import nl.pellatix.edition.viewdata.ViewDataColor
import nl.pellatix.edition.viewdata.ViewDataString

data class HeaderIntroViewData(
    val bottomDivider: BottomDivider,
    val bottomSpacing: ResponsiveSpacing,
    val text: ViewDataString,
    val linkTextColor: ViewDataColor,
    val textAlignment: HeaderItemHorizontalAlignment,
    val textStyle: ResponsiveTextStyle,
) : HeaderItemContentViewData() {

    /**
     * The class is sealed, so the when below must cover every subclass. Adding a variant breaks
     * compilation until toAlignment handles it.
     */
    sealed class BottomDivider {
        /**
         * Maps the divider to a Compose horizontal alignment. A shown divider uses its own
         * alignment, and None falls back to Alignment.Start, so callers always get a value even
         * when nothing is drawn.
         */
        fun toAlignment(): Alignment.Horizontal {
            return when (this) {
                is Shown -> alignment.toHorizontalAlignment()
                None -> Alignment.Start
            }
        }

        data object None : BottomDivider()
        /**
         * Only the alignment has to be given. The other fields default to a 1 dp line, 70 dp wide,
         * with Spacing.x250 padding above it. A non-null asset is a drawable resource, drawn with
         * the given content scale.
         */
        data class Shown(
            val alignment: HeaderItemHorizontalAlignment,
            val thickness: Dp = 1.dp,
            val width: Dp = 70.dp,
            val topPadding: Dp = Spacing.x250,
            @DrawableRes val asset: Int? = null,
            val assetContentScale: ContentScale = ContentScale.Fit,
        ) : BottomDivider()
    }
}
