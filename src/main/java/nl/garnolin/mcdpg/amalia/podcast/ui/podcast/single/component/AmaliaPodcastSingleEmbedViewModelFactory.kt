package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.single.component

import kotlinx.coroutines.CoroutineDispatcher
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.audio.playback.auth.AmaliaAudioAuthGateStarter
import nl.garnolin.mcdpg.amalia.common.player.session.AmaliaPlayerSessionIdProvider
import nl.garnolin.mcdpg.amalia.media.data.playback.mapper.PlayerHistoryKeyProvider
import nl.garnolin.mcdpg.amalia.media.data.playback.repository.PlayerHistoryRepository
import nl.garnolin.mcdpg.amalia.player.modern.audio.playercoordinator.AudioPlayerCoordinator
import nl.garnolin.mcdpg.amalia.player.modern.audio.tracking.control.AmaliaAudioPlayerModernControlTracking
import nl.garnolin.mcdpg.amalia.player.modern.audio.tracking.resolver.AmaliaAudioPlayerModernResolverTrackingReducer
import nl.garnolin.mcdpg.amalia.podcast.bookmark.MCDPGPodcastBookmarkProvider
import nl.garnolin.mcdpg.amalia.podcast.bookmark.provider.AmaliaPodcastBookmarkUiProvider
import nl.garnolin.mcdpg.amalia.podcast.data.intent.AmaliaPodcastPlayableMapper
import nl.garnolin.mcdpg.amalia.podcast.data.repository.AmaliaPodcastEpisodeRepository
import nl.garnolin.mcdpg.amalia.podcast.ui.AmaliaPodcastUiModule
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import nl.garnolin.mcdpg.amalia.theme.AmaliaThemeModule

/**
 * Builds one AmaliaPodcastSingleEmbedViewModel per mcId. Every dependency except the session id is
 * held here and handed to each view model built by this factory.
 */
class AmaliaPodcastSingleEmbedViewModelFactory internal constructor(
    private val playerHistoryRepository: PlayerHistoryRepository,
    private val podcastBookmarkProvider: MCDPGPodcastBookmarkProvider,
    private val audioAuthGateStarter: AmaliaAudioAuthGateStarter,
    private val stringProvider: StringProvider,
    private val sdkSettings: AmaliaSdkSettings,
    private val themeModule: AmaliaThemeModule,
    private val podcastBookmarkUiProvider: AmaliaPodcastBookmarkUiProvider,
    private val mainDispatcher: CoroutineDispatcher,
    private val module: AmaliaPodcastUiModule,
    private val ioDispatcher: CoroutineDispatcher,
    private val podcastEpisodeRepository: AmaliaPodcastEpisodeRepository,
    private val podcastPlayableMapper: AmaliaPodcastPlayableMapper,
    private val playerCoordinator: AudioPlayerCoordinator,
    private val playerHistoryKeyProvider: PlayerHistoryKeyProvider,
    private val playerControlTracking: AmaliaAudioPlayerModernControlTracking,
    private val sessionIdFactory: AmaliaPlayerSessionIdProvider,
    private val resolverTrackingReducerFactory: AmaliaAudioPlayerModernResolverTrackingReducer.Factory
) {
    /**
     * Copies each field into a local before building, with no transformation; ioDispatcher and
     * mainDispatcher are separate parameters of the same type, so swapping them compiles but
     * changes which thread does the work.
     */
    fun create(mcId: String): AmaliaPodcastSingleEmbedViewModel {
        val playerHistoryRepository = this.playerHistoryRepository
        val podcastBookmarkProvider = this.podcastBookmarkProvider
        val audioAuthGateStarter = this.audioAuthGateStarter
        val stringProvider = this.stringProvider
        val sdkSettings = this.sdkSettings
        // The feature provider is read from the module at each create call rather than captured at
        // construction, so a module whose featureProvider changes is seen by later view models.
        val featureProvider = module.featureProvider
        val podcastBookmarkUiProvider = this.podcastBookmarkUiProvider
        val mainDispatcher = this.mainDispatcher
        val ioDispatcher = this.ioDispatcher
        val episodeRepository = podcastEpisodeRepository
        val playableMapper = podcastPlayableMapper
        val playerCoordinator = this.playerCoordinator
        val playerHistoryKeyProvider = this.playerHistoryKeyProvider
        val playerControlTracking = this.playerControlTracking
        // A fresh session id is drawn on every create call, so two view models made for the same
        // mcId still get different session ids. Moving this to a constructor field would make
        // every view model share one id.
        val sessionId = sessionIdFactory.new_()
        val resolverTrackingReducerFactory = this.resolverTrackingReducerFactory
        val themeModule = this.themeModule

        // Named arguments keep the two CoroutineDispatcher parameters from being silently swapped.
        return AmaliaPodcastSingleEmbedViewModel(
            mediaId = mcId,
            sessionId = sessionId,
            playerHistoryRepository = playerHistoryRepository,
            podcastEpisodeRepository = episodeRepository,
            podcastPlayableMapper = playableMapper,
            podcastBookmarkProvider = podcastBookmarkProvider,
            audioAuthGateStarter = audioAuthGateStarter,
            stringProvider = stringProvider,
            sdkSettings = sdkSettings,
            themeModule = themeModule,
            featureProvider = featureProvider,
            podcastBookmarkUiProvider = podcastBookmarkUiProvider,
            mainDispatcher = mainDispatcher,
            ioDispatcher = ioDispatcher,
            playerCoordinator = playerCoordinator,
            playerHistoryKeyProvider = playerHistoryKeyProvider,
            playerControlTracking = playerControlTracking,
            resolverTrackingReducerFactory = resolverTrackingReducerFactory
        )
    }
}
