package nl.pellatix.edition.domain.data.classic.paper.data.datasource.remote.dto

import kotlinx.serialization.Serializable

/**
 * The publication file of a downloaded classic paper: its date and the hit boxes of each page.
 */
@Serializable
internal data class ClassicPaperPublicationDto(
    val publicationDate: String,
    val pages: List<ClassicPaperPageDto>? = null,
)
