package nl.garnolin.mcdpg.amalia.player.modern.ad.api.dto

import kotlinx.serialization.Serializable

/**
 * Serialized request body; tcfString is nullable, and target, playerPlaybackMode and game have
 * defaults.
 */
@Serializable
internal data class AmaliaGameAdTagRequest(
  val url: String,
  val origin: String,
  val tcfString: String?,
  val target: String = "android",
  val playerPlaybackMode: String = "fun",
  val game: Map<String, String> = emptyMap()
)
