package nl.pellatix.edition.overview.data.dto

import kotlinx.serialization.Serializable

/**
 * The format field is private, so only content is readable from Kotlin, though both are
 * serialized.
 */
@Serializable
class FormattedContentAttributeDto(val content: String, private val format: String)
