package nl.pellatix.edition.overview.presentation.mapper

import javax.inject.Inject

import nl.pellatix.edition.image.domain.model.Image
import nl.pellatix.edition.overview.presentation.blocks.listitem.OverviewContentItemViewData

class OverviewContentItemImageViewDataMapper @Inject constructor() {

    /**
     * A missing image yields null rather than an empty image, so callers must handle absence.
     */
    operator fun invoke(image: Image?): OverviewContentItemViewData.Image? {
        return if (image != null) {
            // Alt text falls back to the caption, then to an empty string, so it is never null.
            OverviewContentItemViewData.Image(
                imageId = image.imageId,
                seoSlug = image.seoSlug,
                contentDescription = image.alt ?: image.caption ?: "",
            )
        } else {
            null
        }
    }
}
