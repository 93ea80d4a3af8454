package nl.garnolin.mcdpg.amalia.player.modern.ad.api.dto

import kotlinx.serialization.Serializable

/**
 * Serialized request body for fetching a video ad tag. target defaults to "android", so callers
 * that omit it still send a platform value, and the default is only encoded if the Json instance
 * encodes defaults.
 */
@Serializable
internal data class AmaliaVideoAdTagRequest(
  val origin: String,
  val playerPlaybackMode: String,
  val playerSessionId: String,
  val startingMethod: String,
  val tcfString: String?,
  val url: String?,

  val duration: Long,
  val adsEnabled: Boolean,
  val live: Boolean,

  val channel: Resource?,
  val show: Resource?,
  val video: Resource,

  val playerOptions: PlayerOptions,

  val adTagProperties: AdTagProperties,
  val target: String = "android",
) {
    @Serializable
    data class Resource(
      val id: String,
      val title: String,
    )

    @Serializable
    data class PlayerOptions(
      val automute: Boolean,
      val autoplay: Boolean,
      val sticky: Boolean,
    )

    /**
     * Null segment fields and subsequentPlay may be dropped from output depending on the Json
     * configuration; user is always required.
     */
    @Serializable
    data class AdTagProperties(
      val cxsenseSeg: String? = null,
      val cxsenseSegM: String? = null,
      val subsequentPlay: Int? = null,
      val user: User,
    ) {
        @Serializable
        data class User(
          val advertisingId: String?,
          val dmpId: String?,
        )
    }
}
