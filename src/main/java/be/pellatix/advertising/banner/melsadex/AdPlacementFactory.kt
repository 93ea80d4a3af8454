package be.pellatix.advertising.banner.melsadex

import android.content.Context
import tv.melsadex.sdk.AdPlacementSettings
import tv.melsadex.sdk.InReadAdPlacement
import tv.melsadex.sdk.MelsadexSDK

/**
 * Creates the Melsadex in-read placement that ads are requested on.
 */
open class AdPlacementFactory {
    open fun create(context: Context, pid: Int, adPlacementSettings: AdPlacementSettings): InReadAdPlacement =
        MelsadexSDK.createInReadPlacement(context, pid, adPlacementSettings)

    companion object Default : AdPlacementFactory()
}
