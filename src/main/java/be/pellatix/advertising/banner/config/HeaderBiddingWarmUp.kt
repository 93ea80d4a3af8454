package be.pellatix.advertising.banner.config

import android.content.Context

internal class HeaderBiddingWarmUp constructor(
    private val headerBiddingSideEffects: List<HeaderBiddingSideEffect> = listOf(
        CriteoHeaderBiddingSideEffect()
    )
) {
    fun enableHeaderBidding(applicationContext: Context, headerBidding: InitConfig.HeaderBidding?) {
        // Only Criteo header bidding triggers the side effects; a null header bidding config
        // leaves everything untouched.
        when (headerBidding) {
            is InitConfig.HeaderBidding.Criteo -> headerBiddingSideEffects.forEach {
                it.execute(applicationContext, headerBidding)
            }
            null -> { // do nothing
            }
        }
    }
}
