package nl.pellatix.edition.feature.edition.digitalpaper.model

/**
 * Sealed, so a when over tiles must handle both teaser and unsupported tiles.
 */
sealed class DigitalPaperTileViewData
