package nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types

import java.io.Serializable

/**
 * Base of the video media sources that play an ad instead of content.
 */
sealed class AdMediaSource(
    type: String = TYPE_UNDEFINED,
) : VideoAmaliaMediaSource(type), Serializable
