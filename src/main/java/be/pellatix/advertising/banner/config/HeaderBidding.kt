package be.pellatix.advertising.banner.config

/**
 * The header bidding technologies an ad request can be enriched with.
 */
sealed class HeaderBidding {
    object Criteo : HeaderBidding()
}
