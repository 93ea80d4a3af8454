package nl.pellatix.edition.article.model.information

/**
 * The text of an article's information banner, with the link it may offer.
 */
data class InformationViewData(
    val description: String,
    val urlAction: UrlActionViewData?,
)
