package nl.pellatix.edition.overview.presentation.blocks.elements

/**
 * Distinguishes the two ways a featured overview item can be presented.
 */
enum class OverviewFeaturedContentType {
    SingleArticle,
    HighlightedArticle
}
