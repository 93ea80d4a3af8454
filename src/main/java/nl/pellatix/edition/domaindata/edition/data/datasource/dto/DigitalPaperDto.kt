package nl.pellatix.edition.domaindata.edition.data.datasource.dto

/**
 * A digital paper edition whose sections are kept in their given order.
 */
data class DigitalPaperDto(
    val name: String,
    val trackingInfo: DigitalPaperTrackingInfoDto,
    val id: String,
    val sections: List<DigitalPaperSectionDto>,
)
