package nl.garnolin.mcdpg.amalia.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class MyChannelsPodcastEpisodeData(
    val audioUrl: String = "",
    val chapters: List<MyChannelsPodcastChapter> = emptyList(),
    val description: String = "",
    val descriptionHtml: String? = null,
    val durationMs: Long = 0,
    val episode: Int = 0,
    val episodeType: String = "",
    val id: String = "",
    val image: Image? = null,
    val omnyStudioClipId: String = "",
    val organisationId: String = "",
    val options: PlaybackOptions = PlaybackOptions(),
    val publicationTimeStampMs: Long = 0,
    val season: Int = 0,
    val title: String = "",
    val type: String = "",
    val show: MyChannelsPodcastShow? = null,
    @SerializedName("contentAccessCategory") @SerialName("contentAccessCategory")
    val contentAccessCategoryString: String? = null,
) : IEntity, java.io.Serializable, Emittable {
    /**
     * Falls back to the show's image when the episode has none or its URL builds to null; null
     * only if both fail.
     */
    val imageUrl: String?
        get() = image?.buildUrl() ?: show?.image?.buildUrl()
    /**
     * Recomputed from the raw string on every read, so the raw value and the parsed category never
     * disagree.
     */
    val contentAccessCategory: ContentAccessCategory
        get() = ContentAccessCategory.fromString(contentAccessCategoryString)

    override fun key(): String {
        // The key is the clip id, not id; when the clip id is missing, every such episode shares
        // the empty key.
        return omnyStudioClipId
    }

    /**
     * Chapters and descriptionHtml are never put in the map.
     */
    override fun toMap(): HashMap<String, Any?> {
        return hashMapOf(
            "audioUrl" to audioUrl,
            "description" to description,
            "durationMs" to durationMs,
            "episode" to episode,
            "episodeType" to episodeType,
            "id" to id,
            "image" to image?.toMap(),
            "imageUrl" to imageUrl,
            "omnyStudioClipId" to omnyStudioClipId,
            "options" to options.toMap(),
            "publicationTimeStampMs" to publicationTimeStampMs,
            "season" to season,
            "title" to title,
            "type" to type,
            "show" to show?.toMap(),
            "contentAccessCategory" to contentAccessCategoryString,
        )
    }
}
