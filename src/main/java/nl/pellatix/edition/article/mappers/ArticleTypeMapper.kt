package nl.pellatix.edition.article.mappers

import javax.inject.Inject
import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.article.domain.model.ArticleStyle
import nl.pellatix.edition.article.model.ArticleBrand
import nl.pellatix.edition.article.model.ArticleType

/**
 * Gives the article type of a style for the app's brand.
 */
class ArticleTypeMapper @Inject constructor(
    private val brand: DpgBrand,
) {
    operator fun invoke(style: ArticleStyle): ArticleType = style.toArticleType(brand)
}

/**
 * The article brand drives styling, while the publishing brand is passed on as the advertorial
 * flavor.
 */
fun ArticleStyle.toArticleType(brand: DpgBrand): ArticleType = when (this) {
    ArticleStyle.Basic -> ArticleType.Basic.Default(brand.toArticleBrand())
    ArticleStyle.Column -> ArticleType.Column(brand.toArticleBrand())
    ArticleStyle.Luxury -> ArticleType.Luxury(brand.toArticleBrand())
    ArticleStyle.Overlay.Default -> ArticleType.Overlay.Default(brand.toArticleBrand())
    ArticleStyle.Overlay.Opinion -> ArticleType.Overlay.Opinion(brand.toArticleBrand())
    // UAM articles are always neutral, whatever brand publishes them.
    ArticleStyle.Uam -> ArticleType.Basic.Uam(ArticleBrand.Neutral)
    ArticleStyle.Advertorial -> when (brand) {
        // Advertorials from these brands use a neutral article style. The flavor keeps the real
        // brand for link colours.
        DpgBrand.DeMorgen,
        DpgBrand.Humo,
        DpgBrand.Parool,
        DpgBrand.Trouw,
        DpgBrand.Volkskrant -> ArticleType.Basic.Advertorial(
            brand = ArticleBrand.Neutral,
            flavor = brand
        )

        // Libelle and Margriet advertorials keep their own brand styling.
        DpgBrand.Libelle,
        DpgBrand.Margriet -> ArticleType.Basic.Advertorial(
            brand = brand.toArticleBrand(),
            flavor = brand
        )
    }
}

fun DpgBrand.toArticleBrand(): ArticleBrand = when (this) {
    DpgBrand.DeMorgen -> ArticleBrand.DeMorgen
    DpgBrand.Humo -> ArticleBrand.Humo
    DpgBrand.Libelle -> ArticleBrand.Libelle
    DpgBrand.Margriet -> ArticleBrand.Margriet
    DpgBrand.Parool -> ArticleBrand.Parool
    DpgBrand.Trouw -> ArticleBrand.Trouw
    DpgBrand.Volkskrant -> ArticleBrand.Volkskrant
}
