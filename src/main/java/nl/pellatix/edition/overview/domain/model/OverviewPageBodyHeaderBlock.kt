package nl.pellatix.edition.overview.domain.model

sealed class OverviewPageBodyHeaderBlock {

    data class SwimlaneBlock(
        val title: String?,
        val contentItems: List<OverviewPageContentItem>
    ) : OverviewPageBodyHeaderBlock()

    /**
     * Unknown lets unmatched header body blocks be skipped rather than failing the header.
     */
    data object Unknown : OverviewPageBodyHeaderBlock()
}
