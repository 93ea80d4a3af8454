package nl.pellatix.edition.domaindata.legacy.edition.data.converters

import nl.pellatix.edition.domaindata.legacy.edition.data.datasource.remote.dto.EditionCnvDto
import nl.pellatix.edition.domaindata.legacy.edition.data.datasource.remote.dto.EditionCnvInfoDto
import nl.pellatix.edition.domaindata.legacy.edition.data.datasource.remote.dto.EditionDto
import nl.pellatix.edition.domaindata.legacy.edition.data.datasource.remote.dto.EditionSectionDto
import nl.pellatix.edition.domaindata.legacy.edition.data.datasource.remote.dto.EditionTrackingInfoDto
import nl.pellatix.edition.domaindata.legacy.edition.domain.model.Edition
import nl.pellatix.edition.domaindata.legacy.edition.domain.model.EditionCnv
import nl.pellatix.edition.domaindata.legacy.edition.domain.model.EditionCnvInfo
import nl.pellatix.edition.domaindata.legacy.edition.domain.model.EditionSection
import nl.pellatix.edition.domaindata.legacy.edition.domain.model.EditionTrackingInfo
import nl.pellatix.edition.teasers.data.converters.toModel
import nl.pellatix.edition.teasers.domain.model.tracking.TrackingData

/**
 * Section order from the DTO list is kept, and each section's index becomes its 1-based tracking
 * position; cnvInfo stays null when the response has none.
 */
fun EditionDto.toModel(): Edition =
        Edition(
                editionDate = editionDate,
                editionName = editionName,
                editionDescription = editionDescription,
                trackingInfo = trackingInfo.toModel(),
                root = root,
                id = id,
                version = version,
                sections = sections.mapIndexed { index, section -> section.toModel(index) },
                cnvInfo = cnvInfo?.toModel(),
        )

private fun EditionTrackingInfoDto.toModel(): EditionTrackingInfo =
        EditionTrackingInfo(editionTrackingId, trackingDate)

/**
 * Positions are 1-based: the third section's second tile gets sectionPosition 3 and teaserPosition
 * 2.
 */
private fun EditionSectionDto.toModel(sectionIndex: Int): EditionSection {
    // Tracking data for the section itself uses teaserPosition 0, which keeps it apart from its
    // tiles, whose positions start at 1.
    val sectionTrackingData = TrackingData(
        sectionName = title,
        sectionPosition = sectionIndex + 1,
        teaserPosition = 0,
    )
    return EditionSection(
        title = title,
        trackingData = sectionTrackingData,
        tiles = tiles.mapIndexed { tileIndex, jsonTile ->
            jsonTile.toModel(
                TrackingData(
                    sectionName = title,
                    sectionPosition = sectionIndex + 1,
                    teaserPosition = tileIndex + 1,
                ),
            )
        },
    )
}

/**
 * A missing cnv maps to null while the navigation text is still kept.
 */
private fun EditionCnvInfoDto.toModel(): EditionCnvInfo =
        EditionCnvInfo(cnvNavigationText = cnvNavigationText, cnv = cnv?.toModel())

private fun EditionCnvDto.toModel(): EditionCnv =
        EditionCnv(
                id = id,
                cnvOpenText = cnvOpenText,
                cnvDate = cnvDate,
                cnvUrl = cnvUrl,
                cnvCoverImageUrl = cnvCoverImageUrl,
        )
