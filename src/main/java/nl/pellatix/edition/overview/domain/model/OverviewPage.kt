package nl.pellatix.edition.overview.domain.model

/**
 * Domain model for an overview page.
 */
data class OverviewPage(
    val id: String,
    private val type: String,
    val body: List<OverviewPageBlock>,
)
