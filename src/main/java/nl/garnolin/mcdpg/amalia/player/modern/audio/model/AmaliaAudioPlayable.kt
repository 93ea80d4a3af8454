package nl.garnolin.mcdpg.amalia.player.modern.audio.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import nl.garnolin.mcdpg.amalia.model.ShareInfo
import nl.garnolin.mcdpg.amalia.player.common.playertype.PlaybackType
import nl.garnolin.mcdpg.amalia.player.modern.model.player.AmaliaPlayable

/**
 * Parcelable so it can travel inside the MediaItem metadata extras bundle; type is fixed to Audio,
 * which toPlayable relies on.
 */
@Parcelize
@Suppress("LongParameterList")
data class AmaliaAudioPlayable(
    override val mediaId: String,
    override val type: PlaybackType.Audio,
    val duration: Long,
    val url: String,
    override val imageUrl: String?,
    override val title: String?,
    override val subtitle: String?,
    override val isPremium: Boolean,
    override val isLive: Boolean,

    val publicationTimestamp: Long,
    val shareInfo: ShareInfo?,
    val descriptionHtml: String?,

    val trackingParameters: AmaliaAudioTrackingParameters,
) : AmaliaPlayable, Parcelable
