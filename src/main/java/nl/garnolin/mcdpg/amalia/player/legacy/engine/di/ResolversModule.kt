package nl.garnolin.mcdpg.amalia.player.legacy.engine.di

import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.preparer.SourceResolverLegacy
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.preparer.SourceResolverLegacyPlayerManager
import org.koin.dsl.module

val resolversModule = module {
    // A new resolver is built on every injection; its three resolvers must be bound elsewhere in
    // the graph or resolution fails.
    factory<SourceResolverLegacy> {
        SourceResolverLegacy(
            myChannelsPodcastResolver = get(),
            myChannelsVideoResolver = get(),
            omnyStudioClipResolver = get()
        )
    }
    factory<SourceResolverLegacyPlayerManager.Factory> {
        SourceResolverLegacyPlayerManager.Factory()
    }
}
