package be.pellatix.advertising.banner.xandr

import android.content.Context
import com.appnexus.opensdk.BannerAdView

/**
 * Creates the Xandr banner views that ads are loaded into.
 */
open class BannerAdViewFactory {
    open fun create(context: Context): BannerAdView = BannerAdView(context)

    companion object Default : BannerAdViewFactory()
}
