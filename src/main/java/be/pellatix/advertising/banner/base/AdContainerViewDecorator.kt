package be.pellatix.advertising.banner.base

import android.view.View
import be.pellatix.advertising.banner.base.model.AdUx
import be.pellatix.advertising.banner.base.view.AdContainer

class AdContainerViewDecorator(
    private val dpPixelConverter: DpPixelConverter = DefaultDpPixelConverter
) : ViewDecorator<AdContainer> {

    override fun decorate(
        view: AdContainer,
        adUx: AdUx
    ) {
        view.titleTextView.visibility = if (adUx.showAdvertisementLabel) View.VISIBLE else View.GONE
        view.stateLabelTextView.visibility = if (adUx.showLoadingLabel) View.VISIBLE else View.GONE
        // Reserves the default container height before the ad arrives, converted from dp to pixels
        // for this view's context.
        view.minHeight = dpPixelConverter.dpToPx(view.context, adUx.defaultContainerHeight)
    }

    /**
     * The ad height is ignored here; the container height depends only on the configured minimum
     * and the title label.
     */
    override fun resizeFit(
        view: AdContainer,
        adUx: AdUx,
        adHeight: Int
    ) {
        // Adds the title label's measured height so the label never eats into the ad's minimum
        // space, e.g. 50dp at density 2 plus a 30px label gives 130px.
        view.minHeight = dpPixelConverter.dpToPx(view.context, adUx.minimumContainerHeight) + view.titleTextView.measuredHeight
    }
}
