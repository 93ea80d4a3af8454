package nl.garnolin.mcdpg.amalia.player.modern.model.player

import android.os.Parcelable
import nl.garnolin.mcdpg.amalia.player.common.playertype.PlaybackType

interface AmaliaPlayable : Parcelable {
    val mediaId: String
    val type: PlaybackType

    /**
     * The id joins the type id and the media id with a colon, so two playables with the same media
     * id but different types get different ids.
     */
    val playableId: String
        get() = type.id + ":" + mediaId

    val title: String?
    val subtitle: String?
    val isLive: Boolean
    val imageUrl: String?
    val isPremium: Boolean
}
