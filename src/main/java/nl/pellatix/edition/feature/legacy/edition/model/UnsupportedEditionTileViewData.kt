package nl.pellatix.edition.feature.legacy.edition.model

/**
 * Single shared tile for edition content this screen cannot render.
 */
data object UnsupportedEditionTileViewData : EditionTileViewData()
