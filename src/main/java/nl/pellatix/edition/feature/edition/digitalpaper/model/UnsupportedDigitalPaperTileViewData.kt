package nl.pellatix.edition.feature.edition.digitalpaper.model

/**
 * Single shared placeholder for every tile type that cannot be shown.
 */
data object UnsupportedDigitalPaperTileViewData: DigitalPaperTileViewData()
