package be.pellatix.advertising.banner.base

import be.pellatix.advertising.banner.base.model.AdUx

/**
 * Styles a view from the ad's UX settings, and sizes it once the ad's height is known.
 */
interface ViewDecorator<T> {

    fun decorate(view: T, adUx: AdUx)

    fun resizeFit(view: T, adUx: AdUx, adHeight: Int)
}
