package nl.pellatix.edition.ui.components.image

import androidx.lifecycle.ViewModel
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import dagger.hilt.android.lifecycle.HiltViewModel
import nl.pellatix.network.url.ArticleAkamaiBaseUrl
import nl.pellatix.network.url.ClassicPaperAkamaiBaseUrl

@HiltViewModel(assistedFactory = AkamaiViewModel.Factory::class)
class AkamaiViewModel @AssistedInject constructor(
    @Assisted private val source: AkamaiImageSource,
    @ArticleAkamaiBaseUrl private val articleDomain: String,
    @ClassicPaperAkamaiBaseUrl private val classicPaperDomain: String,
) : ViewModel() {
    /**
     * The domain is fixed once per ViewModel from the assisted source. Each source maps to its own
     * injected base URL.
     */
    private val domain = when (source) {
        AkamaiImageSource.Article -> articleDomain
        AkamaiImageSource.ClassicPaper -> classicPaperDomain
    }

    fun getAkamaiUrl(imageType: AkamaiImageType): String {
        // URLs are always built from the standardized copy, so callers never get their raw
        // requested width back.
        return when (val generatedImageType = standardize(imageType)) {
            is AkamaiImageType.ResizeWidth -> {
                "$domain/${generatedImageType.imageId}/width/${generatedImageType.width}/${generatedImageType.seoSlug}"
            }
            is AkamaiImageType.CropAndResizeWidth -> {
                "$domain/${generatedImageType.imageId}/crop-and-resize-width/" +
                    "${generatedImageType.focalPointX}/${generatedImageType.focalPointY}/${generatedImageType.width}/${generatedImageType.height}/" +
                    "resize-width/${generatedImageType.desiredWidth}/${generatedImageType.seoSlug}"
            }
        }
    }

    private fun standardize(imageType: AkamaiImageType) = when (imageType) {
        is AkamaiImageType.ResizeWidth -> {
            imageType.copy(width = getStandardWidth(imageType.width))
        }
        is AkamaiImageType.CropAndResizeWidth -> {
            imageType.copy(desiredWidth = getStandardWidth(imageType.desiredWidth))
        }
    }

    // Rounds up to the nearest supported width, capped at the largest one.
    private fun getStandardWidth(width: Int): Int {
        val standardWidthOptions = listOf(640, 750, 828, 1080, 1280, 1920, 2480)
        // For example, 700 becomes 750 and 640 stays 640. 3000 is capped to 2480, and 0 or a
        // negative value gives 640.
        return standardWidthOptions.firstOrNull { it >= width } ?: standardWidthOptions.last()
    }

    companion object

    @AssistedFactory
    interface Factory {
        fun create(source: AkamaiImageSource): AkamaiViewModel
    }
}
