package nl.pellatix.edition.temptation.domain.model

/**
 * Marker interface with no members.
 */
@Deprecated("")
internal interface MarketingPositionExtraParams
