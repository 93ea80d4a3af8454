package be.pellatix.advertising.banner.xandr.viewmodel

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.PagerDefaults
import androidx.compose.foundation.pager.PagerSnapDistance
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import be.pellatix.advertising.banner.xandr.CarouselEventListener
import be.pellatix.advertising.banner.xandr.model.NativeAdModel
import be.pellatix.advertising.banner.xandr.model.NativeAdModel.Carousel
import be.pellatix.advertising.banner.xandr.model.TrackingState
import be.pellatix.advertising.banner.xandr.util.isOnScreen
import be.pellatix.advertising.banner.xandr.view.CarouselProgressIndicator

@OptIn(ExperimentalFoundationApi::class)
data class CarouselViewModel(
    private val nativeAdModel: Carousel,
    private val count: Int,
    val clickHandler: (index: Int) -> Unit,
    val carouselEventListener: CarouselEventListener,
    val trackingState: TrackingState,
    private val testTag: String,
    val testTagPage: String,
    val content: (index: Int) -> Pair<NativeAdViewModel, NativeAdModel>,
) : NativeAdViewModel() {
    @Composable
    override fun ComposedView(modifier: Modifier) {
        // Copies the property into a local so the composable body reads one stable reference.
        val nativeAdModel = nativeAdModel
        val sidePadding = nativeAdModel.sidePadding.dp
        val density = LocalDensity.current
        // The corner radius is truncated to whole dp before conversion, so 12.7 becomes 12 dp; the
        // same pixel value shapes both the border and the clip so they line up.
        val cornerRadius = with(density) { nativeAdModel.cornerRadius.toInt().dp.toPx() }
        // The page count is read through a lambda, so the pager picks up the count this view model
        // was built with; a count of zero yields an empty pager.
        val pagerState = rememberPagerState(pageCount = { count })
        // Snapping may jump at most count - 1 pages per fling, which lets one fast swipe reach any
        // slide from any other.
        val fling = PagerDefaults.flingBehavior(
            state = pagerState,
            pagerSnapDistance = PagerSnapDistance.atMost((count - 1).coerceAtLeast(0)),
        )
        // The indicator is drawn above or below the pager only when its position is exactly "top"
        // or "bottom"; any other value shows no indicator.
        AddIndicator(nativeAdModel, state = pagerState, position = "top")

        HorizontalPager(
            state = pagerState,
            beyondViewportPageCount = 1,
            modifier = modifier
                .padding(
                    start = nativeAdModel.padding.left.dp,
                    top = nativeAdModel.padding.top.dp,
                    end = nativeAdModel.padding.right.dp,
                    bottom = nativeAdModel.padding.bottom.dp
                )
                .border(
                    nativeAdModel.borderWidth.dp,
                    color = nativeAdModel.borderColor.buildColor(),
                    shape = RoundedCornerShape(cornerRadius)
                )
                .clip(RoundedCornerShape(cornerRadius))
                .testTag(testTag),
            contentPadding = PaddingValues(horizontal = sidePadding),
            pageSize = PageSize.Fixed(nativeAdModel.pageWidth.dp),
            pageSpacing = nativeAdModel.pageSpacing.dp,
            flingBehavior = fling,
        ) { index ->
            val view = LocalView.current
            // Only the view model of the pair is drawn; the model half is not used in this method.
            content(index).first.ComposedView(
                modifier = Modifier
                    .clickable { clickHandler(index) }
                    .onGloballyPositioned {
                        // Report each slide's impression only once, the first time it is on screen
                        if (trackingState.carouselPages[index] != true && it.isOnScreen(view)) {
                            // The flag is set before the listener runs, so a listener that
                            // triggers another layout pass cannot report the same slide twice.
                            trackingState.carouselPages[index] = true
                            carouselEventListener.onSlideImpression(index)
                        }
                    }
                    .testTag("$testTagPage $index")
            )
        }
        AddIndicator(nativeAdModel, state = pagerState, position = "bottom")
    }

    @Composable
    private fun AddIndicator(nativeAdModel: Carousel, state: PagerState, position: String) {
        // A missing indicator, or one set for the other position, draws nothing here.
        nativeAdModel.indicator?.takeIf { it.position == position }?.apply {
            when (this) {
                is Carousel.CarouselIndicator.Progress -> {
                    CarouselProgressIndicator(
                        state = state,
                        modifier = Modifier
                            .padding(
                                start = padding.left.dp,
                                top = padding.top.dp,
                                end = padding.right.dp,
                                bottom = padding.bottom.dp
                            ),
                        progress = this,
                    )
                }
            }
        }
    }

}
