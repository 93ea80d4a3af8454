package nl.pellatix.edition.article.model.footer

/**
 * Empty means no footer content; only Advertorial carries a banner.
 */
sealed class FooterViewData {

    data object Empty : FooterViewData()

    data class Advertorial(val infoBanner: FooterInfoBannerViewData) : FooterViewData()
}
