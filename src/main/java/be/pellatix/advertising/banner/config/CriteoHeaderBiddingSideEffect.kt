package be.pellatix.advertising.banner.config

import android.app.Application
import android.content.Context
import be.pellatix.advertising.banner.base.Size
import be.pellatix.advertising.banner.headerbidding.CriteoSDK

/**
 * Starts Criteo with the publisher id, warming up bids for the Android ad units in every warm-up
 * size.
 */
internal class CriteoHeaderBiddingSideEffect(
    private val criteoSDK: CriteoSDK = CriteoSDK
) : HeaderBiddingSideEffect {
    override fun execute(applicationContext: Context, headerBidding: InitConfig.HeaderBidding.Criteo) {
        val sizes = headerBidding.warmUpSizes.map { Size(it.width, it.height) }
        criteoSDK.initialise(
            applicationContext as Application,
            headerBidding.publisherId,
            headerBidding.warmUpAdUnitsAndroid.associateWith { sizes }
        )
    }
}
