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
    fun getPlayableId(): String {
        return type.id + ":" + mediaId
    }

    fun getTitle(): String?
    fun getSubtitle(): String?
    fun isLive(): Boolean
    fun getImageUrl(): String?
    fun isPremium(): Boolean
}
