package nl.garnolin.mcdpg.amalia.player.common.playertype

import android.os.Parcel
import android.os.Parcelable

import kotlinx.parcelize.Parcelize

//
// Convenience classes for PlaybackType
//
sealed interface PlaybackType: Parcelable {
    val id: String

    companion object {
        /**
         * Drives the permission map, so each new type must be added here or lookups for it fail.
         */
        val all: List<PlaybackType> = listOf(
            *Audio.values(),
            Video,
        )
    }

    @Parcelize
    enum class Audio(override val id: String): PlaybackType {
        Podcast("podcast"),
        Radio("radio"),
        Article("article");
    }

    // When adding support for another video playback type here, please adjust the PlaybackType.all list!
    @Parcelize
    object Video: PlaybackType {
        override val id: String = "video"
    }
}
