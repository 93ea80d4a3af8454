package nl.pellatix.edition.article.model

import nl.pellatix.common.DpgBrand

sealed class ArticleBrand {
    data object DeMorgen : ArticleBrand()

    data object Humo : ArticleBrand()

    data object Libelle : ArticleBrand()

    data object Margriet : ArticleBrand()

    data object Neutral : ArticleBrand()

    data object Parool : ArticleBrand()

    data object Trouw : ArticleBrand()

    data object Volkskrant : ArticleBrand()
}

/**
 * Exhaustive when, so a new ArticleBrand must be given a DpgBrand here.
 */
internal fun ArticleBrand.toDpgBrand(): DpgBrand = when (this) {
    ArticleBrand.DeMorgen -> DpgBrand.DeMorgen
    ArticleBrand.Humo -> DpgBrand.Humo
    ArticleBrand.Libelle -> DpgBrand.Libelle
    ArticleBrand.Margriet -> DpgBrand.Margriet
    ArticleBrand.Parool -> DpgBrand.Parool
    ArticleBrand.Trouw -> DpgBrand.Trouw
    ArticleBrand.Volkskrant -> DpgBrand.Volkskrant
    // Neutral has no DpgBrand of its own, so it borrows the "trouw" flavour; changing this string
    // changes how every neutral article is styled.
    ArticleBrand.Neutral -> DpgBrand.fromFlavour("trouw")
}
