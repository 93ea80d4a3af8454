package nl.pellatix.edition.search.domain.model

enum class SearchResultHitContentType {
    Article,
    Kijkverder,
    /**
     * Fallback for hits whose content type matches neither known value.
     */
    Unknown,
}
