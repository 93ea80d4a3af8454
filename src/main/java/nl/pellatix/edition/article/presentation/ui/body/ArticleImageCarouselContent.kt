package nl.pellatix.edition.article.presentation.ui.body

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.IntSize
import nl.pellatix.edition.article.model.body.ImageCarouselViewData
import nl.pellatix.edition.ui.components.image.AkamaiImage
import nl.pellatix.edition.ui.components.image.AkamaiImageSource
import nl.pellatix.edition.ui.components.indicators.HorizontalDotsIndicator
import nl.pellatix.edition.ui.components.modifier.clickableWithBounce
import nl.pellatix.edition.ui.components.modifier.ifNotNull
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.dimensions.Size

/**
 * Shows the carousel images as swipeable pages with a dot indicator, the credit of the current
 * image and a divider below.
 */
@Composable
fun ArticleImageCarouselContent(
    viewData: ImageCarouselViewData,
    @DrawableRes previewPlaceholderImage: Int? = null,
    onImageClick: (imageId: String) -> Unit,
) {
    ImageCarousel(viewData, previewPlaceholderImage, onImageClick)
}

@Composable
private fun ImageCarousel(
    data: ImageCarouselViewData,
    @DrawableRes previewPlaceholderImage: Int?,
    onImageClick: (imageId: String) -> Unit,
) {
    // The page count is read through the lambda, so the pager follows changes in the size of
    // content without needing a new state.
    val pagerState = rememberPagerState { data.content.size }
    // Measured size of the carousel, used to pick the image variant to load
    var imageContainerSize by remember { mutableStateOf(IntSize.Zero) }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = Size.x300)
            .onSizeChanged { imageContainerSize = it },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        HorizontalPager(
            modifier = Modifier.fillMaxWidth(),
            state = pagerState,
        ) { page ->
            val imageData = data.content[page]
            AkamaiImage(
                contentDescription = imageData.contentDescription,
                modifier = Modifier
                    .clickableWithBounce {
                        // Passes the clicked page's id, not its index.
                        onImageClick(imageData.imageId)
                    }
                    .fillMaxWidth()
                    .ifNotNull(imageData.aspectRatio) { ratio ->
                        aspectRatio(ratio)
                    },
                imageType = imageData.toAkamaiImageType(imageContainerSize),
                imageSource = AkamaiImageSource.Article,
                placeholderRes = previewPlaceholderImage,
            )
        }
        // Reads currentPage, which switches once a swipe passes the halfway point, so the dot and
        // the credit below can change before the swipe settles.
        HorizontalDotsIndicator(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(
                    top = Size.x200,
                    bottom = Size.x100,
                ),
            pageCount = data.content.size,
            currentPage = pagerState.currentPage,
            selectedColor = data.selectedPageIndicatorColor,
            unselectedColor = data.pageIndicatorColor,
        )
        // Indexes content with the pager's current page, so an empty content list would throw
        // here; the pager itself would just show no pages.
        ArticleImagePhotoCredit(
            image = data.content[pagerState.currentPage],
        )
        HorizontalDivider(
            modifier = Modifier.padding(vertical = Size.x200),
            thickness = Size.x0125,
            color = AppTheme.colors.dividerPrimary,
        )
    }
}
