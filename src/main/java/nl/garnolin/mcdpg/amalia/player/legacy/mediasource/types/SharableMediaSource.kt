package nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types

import nl.garnolin.mcdpg.amalia.model.ShareInfo

/**
 * A media source that can be shared; [shareInfo] is null until it is known.
 */
interface SharableMediaSource {
    val shareInfo: ShareInfo?
}
