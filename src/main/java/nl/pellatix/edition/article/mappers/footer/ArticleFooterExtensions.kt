package nl.pellatix.edition.article.mappers.footer

import nl.pellatix.edition.article.domain.model.Information
import nl.pellatix.edition.article.model.ArticleType
import nl.pellatix.edition.article.model.footer.FooterViewData

/**
 * Convenience entry point that creates a one-off mapper for this article type; a null information
 * always yields an empty footer.
 */
fun ArticleType.toFooterViewData(information: Information?): FooterViewData {
    return ArticleFooterMapper(information, this).invoke()
}
