package be.pellatix.advertising.banner.dfp

import android.content.Context
import com.google.android.gms.ads.admanager.AdManagerAdView

/**
 * Creates the Ad Manager views that DFP ads are loaded into.
 */
open class AdManagerAdViewFactory {
    open fun create(context: Context): AdManagerAdView = AdManagerAdView(context)

    companion object Default : AdManagerAdViewFactory()
}
