package nl.pellatix.edition.feature.edition.digitalpaper.mapper

import javax.inject.Inject

import nl.pellatix.edition.domaindata.edition.domain.model.DigitalPaper
import nl.pellatix.edition.feature.edition.digitalpaper.model.DigitalPaperViewData

/**
 * Maps a whole paper; name, id and tracking info pass through unchanged.
 */
internal class DigitalPaperViewDataMapper @Inject constructor(
    private val digitalPaperSectionViewDataMapper: DigitalPaperSectionViewDataMapper
) {
    /**
     * Sections keep their order; a paper with no sections gives an empty section list.
     */
    operator fun invoke(paper: DigitalPaper): DigitalPaperViewData = DigitalPaperViewData(
        name = paper.name,
        trackingInfo = paper.trackingInfo,
        id = paper.id,
        sections = paper.sections.map(digitalPaperSectionViewDataMapper::invoke)
    )
}
