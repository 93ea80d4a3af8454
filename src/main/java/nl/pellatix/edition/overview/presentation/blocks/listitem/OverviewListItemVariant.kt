package nl.pellatix.edition.overview.presentation.blocks.listitem

/**
 * Compact drops the intro and forces the compact title style.
 */
internal enum class OverviewListItemVariant {
    Compact, Full
}
