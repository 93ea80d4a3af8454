package nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.preparer

import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.mediasourceresolver.MyChannelsPodcastResolver
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.mediasourceresolver.MyChannelsVideoResolver
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.mediasourceresolver.OmnyStudioClipResolver

/**
 * The resolvers that fetch what a media source needs before it can play.
 */
internal class SourceResolverLegacy(
    val myChannelsPodcastResolver: MyChannelsPodcastResolver,
    val myChannelsVideoResolver: MyChannelsVideoResolver,
    val omnyStudioClipResolver: OmnyStudioClipResolver,
)
