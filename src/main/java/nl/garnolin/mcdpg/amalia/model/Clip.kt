package nl.garnolin.mcdpg.amalia.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import nl.garnolin.mcdpg.amalia.ext.toHHmSS

/**
 * Each field carries both a Gson and a kotlinx.serialization name so either library maps the same
 * capitalised JSON keys. Defaults cover keys absent from the payload. Episode and season default
 * to Int.MIN_VALUE rather than null, so a missing key stays distinguishable from an explicit JSON
 * null.
 */
@Serializable
data class Clip(
    @SerializedName("AudioUrl")
    @SerialName("AudioUrl")
    val audioUrl: String = "",
    @SerializedName("Chapters")
    @SerialName("Chapters")
    val chapters: List<Chapter> = emptyList(),
    @SerializedName("ContentRating")
    @SerialName("ContentRating")
    val contentRating: String = "",
    @SerializedName("Description")
    @SerialName("Description")
    val description: String = "",
    @SerializedName("DescriptionHtml")
    @SerialName("DescriptionHtml")
    val descriptionHtml: String = "",
    @SerializedName("DurationSeconds")
    @SerialName("DurationSeconds")
    val durationSeconds: Double = 0.0,
    @SerializedName("EmbedUrl")
    @SerialName("EmbedUrl")
    val embedUrl: String = "",
    @SerializedName("Episode")
    @SerialName("Episode")
    val episode: Int? = Int.MIN_VALUE,
    @SerializedName("EpisodeType")
    @SerialName("EpisodeType")
    val episodeType: String = "",
    @SerializedName("Id")
    @SerialName("Id")
    val id: String = "",
    @SerializedName("ImageUrl")
    @SerialName("ImageUrl")
    val imageUrl: String = "",
    @SerializedName("ImportedId")
    @SerialName("ImportedId")
    val importedId: String? = null,
    @SerializedName("Monetization")
    @SerialName("Monetization")
    val monetization: Monetization = Monetization(),
    @SerializedName("PlaylistIds")
    @SerialName("PlaylistIds")
    val playlistIds: List<String> = emptyList(),
    @SerializedName("ProgramId")
    @SerialName("ProgramId")
    val programId: String = "",
    @SerializedName("PublishState")
    @SerialName("PublishState")
    val publishState: String = "",
    @SerializedName("PublishedAudioSizeInBytes")
    @SerialName("PublishedAudioSizeInBytes")
    val publishedAudioSizeInBytes: Int = 0,
    @SerializedName("PublishedUrl")
    @SerialName("PublishedUrl")
    val publishedUrl: String = "",
    @SerializedName("PublishedUtc")
    @SerialName("PublishedUtc")
    val publishedUtc: String = "",
    @SerializedName("RecordingMetadata")
    @SerialName("RecordingMetadata")
    val recordingMetadata: RecordingMetadata? = null,
    @SerializedName("Season")
    @SerialName("Season")
    val season: Int? = Int.MIN_VALUE,
    @SerializedName("ShareUrl")
    @SerialName("ShareUrl")
    val shareUrl: String? = "",
    @SerializedName("Slug")
    @SerialName("Slug")
    val slug: String = "",
    @SerializedName("State")
    @SerialName("State")
    val state: String = "",
    @SerializedName("Tags")
    @SerialName("Tags")
    val tags: List<String> = emptyList(),
    @SerializedName("Title")
    @SerialName("Title")
    val title: String = "",
    @SerializedName("VideoUrl")
    @SerialName("VideoUrl")
    val videoUrl: String = "",
    @SerializedName("Visibility")
    @SerialName("Visibility")
    val visibility: String = ""
) : Emittable, java.io.Serializable {

    // This always returns an empty map, so no clip fields are exposed through toMap.
    override fun toMap(): HashMap<String, Any> = hashMapOf()

    // The subtitle has the form "<duration> | <publishedUtc>".
    fun getSubtitle(): String {
        // Seconds are scaled to milliseconds before toHHmSS, and toLong drops any fraction, so
        // 75.9 s becomes 75900 ms. publishedUtc is inserted as received, so an empty value leaves
        // a trailing " | ".
        return "${durationSeconds.times(1000).toLong().toHHmSS()} | $publishedUtc"
    }
}
