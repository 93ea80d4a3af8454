package nl.pellatix.edition.feature.legacy.edition.model

/**
 * Sealed so every tile kind is known at compile time and `when` over tiles can be exhaustive.
 */
sealed class EditionTileViewData
