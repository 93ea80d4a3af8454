package nl.pellatix.edition.overview.presentation.blocks.listitem

/**
 * Tells OverviewListItemContent whether the item sits in a list or in a grid cell.
 */
enum class OverviewItemContext {
    List,
    Grid,
}
