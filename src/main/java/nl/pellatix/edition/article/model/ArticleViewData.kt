package nl.pellatix.edition.article.model

import nl.pellatix.edition.article.model.body.BodyViewData
import nl.pellatix.edition.article.model.footer.FooterViewData
import nl.pellatix.edition.article.model.header.HeaderViewData
import nl.pellatix.edition.viewdata.ViewDataColor

/**
 * An article as the screen shows it: header, body elements in order, footer and background.
 */
data class ArticleViewData(
    val header: HeaderViewData,
    val body: List<BodyViewData>,
    val footer: FooterViewData,
    val articleBackgroundColor: ViewDataColor,
)
