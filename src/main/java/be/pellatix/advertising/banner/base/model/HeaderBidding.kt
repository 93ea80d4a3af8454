package be.pellatix.advertising.banner.base.model

data class HeaderBidding(
    val criteo: CriteoHeaderBidding?,
) {
    /**
     * Empty, but lets extension functions be declared on HeaderBidding.Companion.
     */
    companion object
}
