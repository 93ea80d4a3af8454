package nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types

import androidx.annotation.Keep

import java.io.Serializable

import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.contentype.Video

/**
 * Keep stops shrinking from renaming or removing this class; every subclass gets a Video content
 * type.
 */
@Keep
sealed class VideoAmaliaMediaSource(
    type: String = "undefined",
) : AmaliaMediaSource(
    type = type,
    contentType = Video(),
), Serializable
