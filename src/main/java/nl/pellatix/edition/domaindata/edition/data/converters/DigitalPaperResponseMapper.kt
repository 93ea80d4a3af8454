package nl.pellatix.edition.domaindata.edition.data.converters

import javax.inject.Inject
import nl.pellatix.edition.domaindata.edition.data.datasource.dto.DigitalPaperDto
import nl.pellatix.edition.domaindata.edition.domain.model.DigitalPaper

class DigitalPaperResponseMapper @Inject constructor() {
    operator fun invoke(digitalPaper: DigitalPaperDto) = with(digitalPaper) {
        DigitalPaper(
            name = name,
            trackingInfo = trackingInfo.toModel(),
            id = id,
            sections = sections.mapIndexed { index, section ->
                section.toModel(index)
            }
        )
    }

}
