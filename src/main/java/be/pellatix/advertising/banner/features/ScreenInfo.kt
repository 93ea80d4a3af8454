package be.pellatix.advertising.banner.features

import android.view.View
import be.pellatix.advertising.banner.util.SystemResources

class ScreenInfo(private val systemResources: SystemResources) {

    fun getYLocationOnScreen(view: View): Int {
        // Seeded with Int.MAX_VALUE so a call that leaves the array untouched yields a far-below
        // location rather than 0.
        val location = intArrayOf(Int.MAX_VALUE, Int.MAX_VALUE)
        view.getLocationOnScreen(location)
        return location[1]
    }

    /**
     * Read once and cached, so a later rotation or resize keeps the first height.
     */
    val screenHeight: Int by lazy {
        systemResources.displayMetrics.heightPixels
    }
}
