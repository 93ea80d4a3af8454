package nl.pellatix.edition.teasers.data.remote.teasers

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoded when the polymorphic type discriminator is "duo"; either teaser may be null.
 */
@Serializable
@SerialName("duo")
internal data class DuoTeaserGroupDto(
    val leftTeaser: TeaserDto?,
    val rightTeaser: TeaserDto?,
) : TeaserGroupDto()
