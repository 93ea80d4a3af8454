package nl.pellatix.edition.temptation.data.response

/**
 * Marker interface with no members.
 */
@Deprecated("")
internal interface MarketingPositionsSuccessResponse
