/*
 * A sub header in the article body; unlike a paragraph its html is a ViewDataString, with a style
 * and link color.
 */
package nl.pellatix.edition.article.model.body

import nl.pellatix.edition.ui.components.system.ResponsiveTextStyle
import nl.pellatix.edition.viewdata.ViewDataColor
import nl.pellatix.edition.viewdata.ViewDataString

data class SubHeaderViewData(
    override val blockId: String,
    val html: ViewDataString,
    val style: ResponsiveTextStyle,
    val linkTextColor: ViewDataColor,
) : BodyViewData()
