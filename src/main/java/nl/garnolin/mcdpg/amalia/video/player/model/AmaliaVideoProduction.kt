package nl.garnolin.mcdpg.amalia.video.player.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import nl.garnolin.mcdpg.amalia.model.Image

/**
 * DTO containing information about a playable video production.
 *
 * @property id The unique id of a production.
 * @property live If the video is live or not.
 * @property origin Technical identifier of this video.
 * @property title Full title of the production.
 * @property description Description of the production.
 * @property aspectRatio Aspectratio of video production.
 * @property durationMs Duration of video production in ms.
 * @property publicationTimestampMs Time and date of publication.
 * @property image Image of the production.
 * @property shareUrl Share url of this production for sharing.
 * @property playerSkin The player skin of this production.
 * @property authLevel Authentication level of this production.
 * @property adsEnabled Whether or not ads are enabled for this production.
 * @property clickout Optional clickout object.
 * @property liveEvent Optional Live Event meta data.
 * @property show Optional Show meta data.
 * @property channel Optional Channel meta data.
 * @property organisation Optional Organisation meta data.
 * @property options Collection of [MCDPGVideoPlaybackOptions].
 * @property streams Collection of available video playback streams of [AmaliaVideoStream].
 */
@Parcelize
@Serializable
data class AmaliaVideoProduction(
    public val id: String,
    val title: String,
    val origin: String,
    val description: String,
    val aspectRatio: String,
    val playerSkin: String,
    val authLevel: String,
    val shareUrl: String,
    val image: Image,
    val adsEnabled: Boolean = true,
    val live: Boolean = false,
    val durationMs: Long = 0L,
    val publicationTimestampMs: Long = 0L,
    val clickout: AmaliaVideoClickout? = null,
    val liveEvent: AmaliaVideoLiveEvent? = null,
    val show: AmaliaVideoProductionMetaData? = null,
    val channel: AmaliaVideoProductionMetaData? = null,
    val organisation: AmaliaVideoProductionMetaData? = null,
    val options: MCDPGVideoPlaybackOptions = MCDPGVideoPlaybackOptions(),
    val streams: List<AmaliaVideoStream> = emptyList(),
) : Parcelable
