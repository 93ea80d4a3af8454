package be.pellatix.advertising.banner.config

import android.content.Context

/**
 * Runs when header bidding is enabled at start, e.g. to warm up bids.
 */
internal interface HeaderBiddingSideEffect {
    fun execute(applicationContext: Context, headerBidding: InitConfig.HeaderBidding.Criteo)
}
