/*
 * Converts a decoded classic paper publication file into domain models: the paper summary with its
 * cover, and the hit box layers of each page.
 */
package nl.pellatix.edition.domain.data.classic.paper.data.converters

import android.net.Uri
import javax.inject.Inject
import nl.pellatix.edition.domain.data.classic.paper.data.datasource.remote.dto.ClassicPaperPublicationDto
import nl.pellatix.edition.domain.data.classic.paper.domain.model.ClassicPaper
import nl.pellatix.edition.domain.data.classic.paper.domain.model.ClassicPaperPage
import nl.pellatix.edition.domain.data.classic.paper.domain.model.ClassicPaperPublicationData
import nl.pellatix.edition.domain.data.classic.paper.domain.model.HitBox
import nl.pellatix.edition.domain.data.classic.paper.domain.model.HitBoxLayer

class ClassicPaperDtoMapper @Inject constructor() {

    /**
     * The date is passed on as the file's raw string; the id and cover come from the caller.
     */
    internal fun toClassicPaper(id: String, dto: ClassicPaperPublicationDto, coverUri: Uri) = ClassicPaper(
        id = id,
        date = dto.publicationDate,
        coverUri = coverUri,
    )

    /**
     * A missing pages list stays null rather than becoming empty. Otherwise, for example, a page
     * with one layer of two boxes becomes one page with one layer of two HitBoxes.
     */
    internal fun toPublicationData(dto: ClassicPaperPublicationDto) = ClassicPaperPublicationData(
        pages = dto.pages?.map { page ->
            ClassicPaperPage(
                hitBoxLayers = page.hitBoxLayers.map { layer ->
                    HitBoxLayer(
                        id = layer.id,
                        hitBoxes = layer.hitBoxes.map { HitBox(it.x, it.y, it.width, it.height) },
                    )
                },
            )
        },
    )
}
