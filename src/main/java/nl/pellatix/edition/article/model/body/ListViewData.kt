/*
 * A list block in the article body: each item carries its own html, style, link color and prefix
 * color, while Type says whether items are numbered or marked with an icon, and verticalSpacing
 * separates the items.
 */
package nl.pellatix.edition.article.model.body

import androidx.compose.ui.unit.Dp
import nl.pellatix.edition.ui.components.system.ResponsiveTextStyle
import nl.pellatix.edition.ui.components.system.colors.AppDarkColors
import nl.pellatix.edition.ui.components.system.colors.AppLightColors
import nl.pellatix.edition.viewdata.RawColor
import nl.pellatix.edition.viewdata.ViewDataColor

data class ListViewData(
    override val blockId: String,
    val content: List<Content>,
    val type: Type,
    val verticalSpacing: Dp,
) : BodyViewData() {

    companion object {
        /**
         * Default prefix color: neutral_1000 from the light palette and from the dark palette.
         */
        val defaultListItemPrefixColor = RawColor(
            AppLightColors.neutral_1000,
            AppDarkColors.neutral_1000
        )
    }

    data class Content(
        val html: String,
        val style: ResponsiveTextStyle,
        val linkTextColor: ViewDataColor,
        val prefixColor: ViewDataColor,
    )

    sealed class Type {
        data class Ordered(val style: ResponsiveTextStyle) : Type()

        data class Unordered(val icon: String, val style: ResponsiveTextStyle) : Type()
    }
}
