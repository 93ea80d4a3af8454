package nl.garnolin.mcdpg.amalia.player.legacy.mediasource.resolve

import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.AmaliaMediaSource

/**
 * Told when a media source set on a player has been resolved and is ready to play.
 */
interface SourceResolverCallback {
    fun onSourceResolved(source: AmaliaMediaSource?)
}
