package nl.pellatix.edition.teasers.domain.model.tiles

/**
 * Sealed, so a when over tiles must handle all four subclasses.
 */
sealed class Tile
