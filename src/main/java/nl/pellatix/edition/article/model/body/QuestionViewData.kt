/*
 * An interview question in the article body, with its html, text style and link color, built like
 * an answer.
 */
package nl.pellatix.edition.article.model.body

import nl.pellatix.edition.ui.components.system.ResponsiveTextStyle
import nl.pellatix.edition.viewdata.ViewDataColor

data class QuestionViewData(
    override val blockId: String,
    val html: String,
    val style: ResponsiveTextStyle,
    val linkTextColor: ViewDataColor,
) : BodyViewData()
