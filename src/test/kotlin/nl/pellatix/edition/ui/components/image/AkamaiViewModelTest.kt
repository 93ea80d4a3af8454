/*
 * Checks how AkamaiViewModel builds a crop-and-resize url. The image id, focal point (10, 20) and
 * crop size (1200 by 800) go in as given. The resize width becomes the standard width chosen for
 * the requested 700, here 750, and not one derived from the 1200-pixel crop.
 */
package nl.pellatix.edition.ui.components.image

import org.junit.Assert.assertEquals
import org.junit.Test

/** The Akamai image urls that AkamaiImage asks for. */
class AkamaiViewModelTest {

    @Test
    fun aCroppedImageIsResizedToTheStandardWidthOfTheRequestedWidthNotOfItsCrop() {
        val viewModel = AkamaiViewModel(AkamaiImageSource.Article, "https://images.example", "https://paper.example")
        val url = viewModel.getAkamaiUrl(
            AkamaiImageType.CropAndResizeWidth(
                imageId = "abc", width = 1200, height = 800, focalPointX = 10, focalPointY = 20, desiredWidth = 700, seoSlug = "storm",
            )
        )
        assertEquals("https://images.example/abc/crop-and-resize-width/10/20/1200/800/resize-width/750/storm", url)
    }
}
