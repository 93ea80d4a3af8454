package nl.pellatix.edition.teasers.domain.model.teasers.element

/**
 * Sealed, so every teaser element kind lives in this package and can be matched exhaustively.
 */
sealed class AbstractTeaserElement
