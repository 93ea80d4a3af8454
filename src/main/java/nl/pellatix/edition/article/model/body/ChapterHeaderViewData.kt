/*
 * A chapter header in the article body: html text with its style and link color, spacing above and
 * below, a divider under it and its alignment within the body width.
 */
package nl.pellatix.edition.article.model.body

import androidx.compose.ui.Alignment
import nl.pellatix.edition.ui.components.system.ResponsiveSpacing
import nl.pellatix.edition.ui.components.system.ResponsiveTextStyle
import nl.pellatix.edition.viewdata.ViewDataColor
import nl.pellatix.edition.viewdata.ViewDataString

data class ChapterHeaderViewData(
    override val blockId: String,
    val html: ViewDataString,
    val style: ResponsiveTextStyle,
    val linkTextColor: ViewDataColor,
    val topSpacing: ResponsiveSpacing,
    val bottomSpacing: ResponsiveSpacing,
    val divider: ChapterHeaderBottomDivider,
    val alignment: Alignment,
) : BodyViewData()
