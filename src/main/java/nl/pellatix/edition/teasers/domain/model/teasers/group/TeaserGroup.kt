package nl.pellatix.edition.teasers.domain.model.teasers.group

/**
 * Sealed, so a when over groups can list every subtype without an else branch.
 */
sealed class TeaserGroup
