package nl.pellatix.edition.article.model

import nl.pellatix.common.DpgBrand

/**
 * Every variant carries a brand, so the brand is readable without matching on the type.
 */
sealed class ArticleType {
    abstract val brand: ArticleBrand

    sealed class Basic : ArticleType() {
        data class Default(override val brand: ArticleBrand) : Basic()

        /**
         * Advertorials keep a separate DpgBrand flavour beside the article brand, so the two may
         * differ.
         */
        data class Advertorial(override val brand: ArticleBrand, val flavor: DpgBrand) : Basic()

        data class Uam(override val brand: ArticleBrand) : Basic()
    }

    sealed class Overlay : ArticleType() {
        data class Default(override val brand: ArticleBrand) : Overlay()

        data class Opinion(override val brand: ArticleBrand) : Overlay()
    }

    data class Column(override val brand: ArticleBrand) : ArticleType()

    data class Luxury(override val brand: ArticleBrand) : ArticleType()
}
