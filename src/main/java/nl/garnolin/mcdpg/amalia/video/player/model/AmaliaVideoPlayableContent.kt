package nl.garnolin.mcdpg.amalia.video.player.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Sealed, so a `when` over the content covers both cases without an else branch; Ad carries only
 * an ad tag, while a Video's ad tag may be null.
 */
sealed interface AmaliaVideoPlayableContent : Parcelable {
    @Parcelize
    data class Ad(private val adTagUrl: String) : AmaliaVideoPlayableContent

    @Parcelize
    data class Video(private val videoUrl: String, private val adTagUrl: String?) : AmaliaVideoPlayableContent
}
