package nl.garnolin.mcdpg.amalia.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import nl.garnolin.mcdpg.amalia.model.subtitles.Subtitles

/**
 * Every property has a default, so a payload that leaves out any field still deserializes; omitted
 * strings become empty, lists empty, and objects or flags null unless a default is given.
 */
@Serializable
@Keep
data class ProductionInfo(
    val type: String = "",
    val id: String = "",
    val title: String = "",
    val description: String = "",
    val streams: List<Stream> = arrayListOf(),
    val image: Image? = null,
    val options: PlaybackOptions = PlaybackOptions(),
    val aspectRatio: String? = null,
    val playerSkin: String? = null,
    val adsEnabled: Boolean = true,
    val live: Boolean = false,
    val durationMs: Long = 0,
    val authLevel: String = "free",
    val status: String = "published",
    val publicationTimestampMs: Long = 0,
    val origin: String = "",
    val clickout: Clickout? = null,
    val genre: ProductionInfoMeta? = null,
    val organisation: ProductionInfoMeta? = null,
    val channel: ProductionInfoMeta? = null,
    val show: ProductionInfoMeta? = null,
    val autoPromo: Boolean? = null,
    val shareUrl: String? = null,
    val subtitles: Subtitles? = null,
    val liveEvent: LiveEvent? = null,
    val tracking: ProductionInfoTracking? = null,
) : IEntity, java.io.Serializable, Emittable {

    /**
     * The entity key is the production id, so two instances with the same id share a key even if
     * other fields differ.
     */
    override fun key(): String {
        return id
    }

    /**
     * Nested objects are flattened through their own toMap, and a null nested object maps to a
     * null value rather than dropping the key.
     */
    override fun toMap(): HashMap<String, Any?> {
        return hashMapOf(
            "type" to type,
            "id" to id,
            "adsEnabled" to adsEnabled,
            "title" to title,
            "description" to description,
            "streams" to streams,
            "image" to image?.toMap(),
            "options" to options.toMap(),
            "playerSkin" to playerSkin,
            "live" to live,
            "durationMs" to durationMs,
            "authLevel" to authLevel,
            "status" to status,
            "publicationTimestampMs" to publicationTimestampMs,
            "origin" to origin,
            "clickout" to clickout?.toMap(),
            "genre" to genre?.toMap(),
            "organisation" to organisation?.toMap(),
            "channel" to channel?.toMap(),
            "show" to show?.toMap(),
        )
    }

    companion object {

        /**
         * These are the values compared against origin and playerSkin.
         */
        const val ORIGIN_BRANDED_CONTENT = "origin_branded_content"
        const val PLAYER_SKIN_ZIGGO = "ziggo"
    }
}
