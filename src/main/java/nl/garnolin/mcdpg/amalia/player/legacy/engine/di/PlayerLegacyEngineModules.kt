package nl.garnolin.mcdpg.amalia.player.legacy.engine.di

import kotlinx.coroutines.CoroutineDispatcher
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.mediasourceresolver.MyChannelsPodcastResolver
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.mediasourceresolver.MyChannelsVideoResolver
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.mediasourceresolver.OmnyStudioClipResolver
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.mediasourceresolver.OmnyStudioPlaylistCall
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.mediasourceresolver.TargetGameAdCall
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.mediasourceresolver.TargetVideoAdCall
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.state.StateMachine
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import org.koin.dsl.module

/**
 * Factories for the media source resolvers and ad calls of the legacy engine.
 */
internal val callModule = module {
    // Registered as a factory, so every injection builds a fresh resolver; the definition also
    // receives the caller's parameters.
    factory<MyChannelsPodcastResolver> { PodcastResolverDefinition(this, it) }
    factory<MyChannelsVideoResolver> { VideoResolverDefinition(this, it) }
    factory<OmnyStudioClipResolver> { OmnyClipResolverDefinition(this, it) }
    factory<OmnyStudioPlaylistCall> { OmnyPlaylistCallDefinition(this, it) }
    // The named definitions above take the caller's parameters, while the ad call below
    // destructures them directly.
    factory<TargetGameAdCall> { TargetGameAdCallDefinition(this, it) }

    // The state machine is passed in as the first definition parameter
    factory { (stateMachine: StateMachine) ->
        TargetVideoAdCall(
            stateMachine = stateMachine,
            repo = get(),
            mainDispatcher = get<CoroutineDispatcher>(AmaliaKoinQualifierUtilKotlin.mainDispatcher),
            ioDispatcher = get<CoroutineDispatcher>(AmaliaKoinQualifierUtilKotlin.ioDispatcher)
        )
    }
}
