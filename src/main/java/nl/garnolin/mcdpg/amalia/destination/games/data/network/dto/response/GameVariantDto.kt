package nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response

import kotlinx.serialization.Serializable

/**
 * Kotlinx serialization requires every field here in the payload, since none has a default value.
 */
@Serializable
data class GameVariantDto(
  val variantId: String,
  val name: String,
  val publications: List<GamePublicationItemDto>
)
