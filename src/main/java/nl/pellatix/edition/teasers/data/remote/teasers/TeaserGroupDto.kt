package nl.pellatix.edition.teasers.data.remote.teasers

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * Concrete groups are chosen by the JSON "type" field rather than the default discriminator.
 */
@Serializable
@JsonClassDiscriminator(discriminator = "type")
sealed class TeaserGroupDto
