package nl.pellatix.edition.feature.edition.shared.mapper

import androidx.compose.ui.unit.dp
import javax.inject.Inject
import nl.pellatix.edition.domaindata.edition.domain.model.ClassicPaperAkamaiImage
import nl.pellatix.edition.feature.edition.shared.model.ClassicPaperAkamaiImageViewData
import nl.pellatix.edition.ui.components.system.ResponsiveDimension

/**
 * Maps a cover image to view data with a fixed mobile size, so every cover gets 311 by 387 dp
 * whatever the image's own dimensions; only the aspect ratio comes from the image.
 */
class ClassicPaperAkamaiImageViewDataMapper @Inject constructor() {
    operator fun invoke(
        classicPaperAkamaiImage: ClassicPaperAkamaiImage,
        title: String?
    ): ClassicPaperAkamaiImageViewData = ClassicPaperAkamaiImageViewData(
        id = classicPaperAkamaiImage.id,
        width = ResponsiveDimension(
            compact = COVER_MOBILE_WIDTH,
            medium = COVER_MOBILE_HEIGHT
        ),
        aspectRatio = classicPaperAkamaiImage.toImageAspectRatio(),
        seoSlug = title?.toSeoSlug() ?: "no_seo_slug_provided"
    )

    private companion object {
        val COVER_MOBILE_WIDTH = 311.dp
        val COVER_MOBILE_HEIGHT = 387.dp
    }
}
