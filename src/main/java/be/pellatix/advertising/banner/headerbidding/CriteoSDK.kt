package be.pellatix.advertising.banner.headerbidding

import android.app.Application

import androidx.annotation.VisibleForTesting

import be.pellatix.advertising.banner.base.Size
import be.pellatix.advertising.banner.base.log

import com.criteo.publisher.Bid
import com.criteo.publisher.BidResponseListener
import com.criteo.publisher.Criteo
import com.criteo.publisher.model.AdSize
import com.criteo.publisher.model.BannerAdUnit

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Holds one Criteo instance for the process; until initialise runs, bid fetching resolves to no
 * bids and enrichment does nothing.
 */
object CriteoSDK {

    private var instance: Criteo? = null

    @VisibleForTesting
    abstract class Builder {
        companion object Factory {
            fun create(application: Application, partnerKey: String) =
                Criteo.Builder(application, partnerKey)
        }
    }

    fun initialise(
        application: Application,
        partnerKey: String,
        adUnitToSizesMap: Map<String, List<Size>>,
        criteoBuilderFactory: Builder.Factory = Builder.Factory
    ) {
        // Each ad unit is registered once per size, so a unit with three sizes becomes three
        // BannerAdUnits for the same token.
        instance = criteoBuilderFactory.create(application, partnerKey)
            .adUnits(adUnitToSizesMap.flatMap { (token, sizes) ->
                sizes.map { BannerAdUnit(token, AdSize(it.width, it.height)) }
            })
            .init()

        log("Criteo: warmed up bids for: $adUnitToSizesMap")
    }

    /**
     * Fetches bids sequentially, one size at a time, then applies only the highest-priced bid to
     * the ad object.
     */
    suspend fun enrichAdObjectWithBid(adObject: Any, adUnit: String, sizes: List<Size>) {
        enrichWithHighestBid(
            sizes.fold(mutableListOf<Bid?>()) { bids, size ->
                // fetchBids appends to the shared list itself
                fetchBids(adUnit, bids, size)
                bids
            }, adObject
        )
    }

    private fun enrichWithHighestBid(bidList: List<Bid?>, adObject: Any) {
        // With no non-null bids the highest bid is null, and that null is still passed on to
        // enrichAdObjectWithBid.
        bidList.filterNotNull().maxByOrNull { it.price }
            .also { highestBid -> instance?.enrichAdObjectWithBid(adObject, highestBid) }
    }

    private suspend fun fetchBids(
        adUnit: String,
        bidList: MutableList<Bid?>,
        size: Size
    ) = suspendCoroutine<List<Bid?>> { cont ->
        instance?.loadBid(BannerAdUnit(adUnit, AdSize(size.width, size.height)),
            object : BidResponseListener {
                override fun onResponse(bid: Bid?) {
                    bidList.add(bid)
                    // Resumes exactly once per call; a second onResponse for the same request
                    // would resume twice and throw.
                    cont.resume(bidList)
                }
            })
            ?: cont.resume(bidList)
    }
}
