@file:JvmName("DigitalPaperResponseMapperKt")

package nl.pellatix.edition.domaindata.edition.data.converters

import nl.pellatix.edition.domaindata.edition.data.datasource.dto.DigitalPaperSectionDto
import nl.pellatix.edition.domaindata.edition.data.datasource.dto.DigitalPaperTrackingInfoDto
import nl.pellatix.edition.domaindata.edition.domain.model.DigitalPaperSection
import nl.pellatix.edition.domaindata.edition.domain.model.DigitalPaperTrackingInfo
import nl.pellatix.edition.teasers.data.converters.toModel
import nl.pellatix.edition.teasers.domain.model.tracking.TrackingData

internal fun DigitalPaperTrackingInfoDto.toModel(): DigitalPaperTrackingInfo =
    DigitalPaperTrackingInfo(
        trackingId = trackingId,
        trackingDate = trackingDate,
    )

/**
 * Tracking positions are one-based: the second tile of the first section gets (title, 1, 2), and
 * the section itself gets tile position 0.
 */
internal fun DigitalPaperSectionDto.toModel(sectionIndex: Int): DigitalPaperSection =
    DigitalPaperSection(
        title = title,
        tiles = tiles.mapIndexed { index, tile ->
            tile.toModel(TrackingData(title, sectionIndex + 1, index + 1))
        },
        trackingData = TrackingData(title, sectionIndex+1, 0),
    )
