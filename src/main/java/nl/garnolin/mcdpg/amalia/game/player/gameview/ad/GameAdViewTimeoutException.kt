package nl.garnolin.mcdpg.amalia.game.player.gameview.ad

/**
 * A null adUrl means no ad was fetched before the timeout.
 */
data class GameAdViewTimeoutException(
    private val adUrl: String?,
    private val timeoutInMillis: Long,
) : IllegalStateException(
    "GameAdView timeout for adUrl: ${adUrl ?: "Not fetched yet"}, timeoutInMillis: $timeoutInMillis"
)
