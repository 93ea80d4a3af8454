package nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.preparer

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.model.NetworkState
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaAudioApiException
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaAudioNetworkException
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaVideoApiException
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaVideoNetworkException
import nl.garnolin.mcdpg.amalia.monitoring.crashlytics.AmaliaCrashlytics
import nl.garnolin.mcdpg.amalia.monitoring.crashlytics.AmaliaCrashlyticsKey
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.mediasourceresolver.MyChannelsPodcastResolver
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.mediasourceresolver.MyChannelsVideoResolver
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.mediasourceresolver.OmnyStudioClipResolver
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.AudioPlaybackSpeedRepositoryLegacy
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.PlayerManagerLegacy
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.playbackoptions.PlaybackOptionsHandler
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.resolve.SourceResolverCallback
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.AdMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.AmaliaMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.ArticleAudioMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.AudioAmaliaMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.GameAdMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.MyChannelsMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.MyChannelsPodcastMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.OmnyMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.ProductionMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.RadioMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.UrlAdMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.UrlMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.VideoAmaliaMediaSource
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin

/**
 * Helper class to set the data source
 * @param playerManager Reference to the player manager
 * @param playbackOptionsHandler Handler to handle playback options for each type of media source
 * @param amaliaCrashlytics Crashlytics logger
 * @param myChannelsPodcastResolver Resolver to resolve podcast media source
 * @param myChannelsVideoResolver Resolver to resolve video media source
 * @param omnyStudioClipResolver Resolver to resolve audio media source
 * @param mainDispatcher Dispatcher to run in main thread
 */
class SourceResolverLegacyPlayerManager internal constructor(
	private val playerManager: PlayerManagerLegacy,
	private val playbackOptionsHandler: PlaybackOptionsHandler,
	private val amaliaCrashlytics: AmaliaCrashlytics,
	private val myChannelsPodcastResolver: MyChannelsPodcastResolver,
	private val myChannelsVideoResolver: MyChannelsVideoResolver,
	private val omnyStudioClipResolver: OmnyStudioClipResolver,
	private val mainDispatcher: CoroutineDispatcher
) {

	/**
	 * Helper method to set the [AmaliaMediaSource]
	 * This can be a MyChannels, Url AdTag, OMNY audio source or radio source
	 *
	 * @param source data source to be set
	 * @param callback Callback that will be invoked when the source is resolved
	 */
	fun setSource(
		source: AmaliaMediaSource,
		callback: SourceResolverCallback?
	) {
		// Sources of any other type fall through both branches; they are not set or resolved, but
		// are still logged below.
		when (source) {
			is AudioAmaliaMediaSource -> setAudioSource(source, callback)
			is VideoAmaliaMediaSource -> setVideoSource(source, callback)
		}
		// Logging happens after dispatch, so for network sources it runs before the asynchronous
		// fetch has finished.
		amaliaCrashlytics.log("setSource(${source.uniqueIdentifier})")
		amaliaCrashlytics.setCustomKey(AmaliaCrashlyticsKey.LastPlayedMediaSource, source.uniqueIdentifier)
	}

	@Suppress("ComplexCondition")
	private fun setAudioSource(src: AudioAmaliaMediaSource, callback: SourceResolverCallback?) {
		when (src) {
			is OmnyMediaSource -> {
				setOmnyMediaSource(src, callback)
			}
			is MyChannelsPodcastMediaSource -> {
				setMcPodcastMediaSource(src, callback)
			}
			is RadioMediaSource -> {
				resolveImmediately(src, callback)
			}
			is ArticleAudioMediaSource -> {
				resolveImmediately(src, callback)
				// Runs after src is set and the callback has been invoked, so the state machine
				// sees the article source as current.
				playerManager.stateMachine.onArticleAudioMediaSourceResolved()
			}
		}
	}

	private fun setVideoSource(src: VideoAmaliaMediaSource, callback: SourceResolverCallback?) {
		when (src) {
			is MyChannelsMediaSource -> {
				setMcMediaSource(src, callback)
			}
			is UrlMediaSource -> {
				resolveImmediately(src, callback)
			}
			is ProductionMediaSource -> {
				resolveImmediately(src, callback)
			}
			is AdMediaSource -> {
				setAdMediaSource(src, callback)
			}
		}
	}

	private fun setAdMediaSource(src: AdMediaSource, callback: SourceResolverCallback?) {
		when (src) {
			is UrlAdMediaSource -> {
				setAdUrlMediaSource(src, callback)
			}
			is GameAdMediaSource -> {
				resolveImmediately(src, callback)
			}
		}
	}

	private fun setMcMediaSource(mcMediaSource: MyChannelsMediaSource, callback: SourceResolverCallback?) {
		playerManager.src = mcMediaSource

		// Ready and Fetching skip a new fetch and read back playerManager.src, which was just set
		// to this source; a Fetching source is still passed on to playback.
		when (mcMediaSource.fetchState) {
			is NetworkState.Ready, is NetworkState.Fetching -> {
				maybePlayMcMediaSource(callback)
			}
			is NetworkState.Idle -> {
				@OptIn(DelicateCoroutinesApi::class)
				GlobalScope.launch {
					val resultFlow = myChannelsVideoResolver.execute(
						src = mcMediaSource,
						onStartFetch = playerManager.stateMachine::onStartFetchProduction,
						onFetchResult = playerManager.stateMachine::onFetchProductionResult
					)
					resultFlow.collect {
						// A new scope per emission means each update is its own main-thread job;
						// their order follows the order of launch on the main dispatcher, and
						// nothing cancels them if a newer source is set.
						CoroutineScope(mainDispatcher).launch {
							// Every emission replaces playerManager.src, so a late result from
							// this fetch overwrites any source set after it.
							playerManager.src = it
							// Only Ready plays and reports resolution; Fetching and Idle emissions
							// just update src, and Error is reported below.
							if (it.fetchState is NetworkState.Ready) {
								playMcMediaSource(callback, it)
							}
							(it.fetchState as? NetworkState.Error)?.let { error -> reportMcMediaSourceError(error) }
						}
					}
				}
			}
			is NetworkState.Error -> {
				(mcMediaSource.fetchState as? NetworkState.Error)?.let { error -> reportMcMediaSourceError(error) }
			}
		}
	}

	private fun playMcMediaSource(callback: SourceResolverCallback?, mcMediaSource: MyChannelsMediaSource) {
		// In fullscreen the player is started directly and playback options are skipped; the
		// callback is invoked either way.
		if (playerManager.uiState.isFullscreen) {
			playerManager.play()
		} else {
			handlePlaybackOptions(mcMediaSource)
		}
		onMediaSourceResolved(mcMediaSource, callback)
	}

	private fun maybePlayMcMediaSource(callback: SourceResolverCallback?) {
		val mcMediaSource = playerManager.src as? MyChannelsMediaSource
		mcMediaSource?.let { playMcMediaSource(callback, it) }
	}

	private fun reportMcMediaSourceError(error: NetworkState.Error) {
		// A transport failure maps to a network exception; any other error carries the HTTP
		// response code.
		playerManager.stateMachine.onException(
			if (error.networkError) {
				AmaliaVideoNetworkException()
			} else {
				AmaliaVideoApiException(errorCode = error.responseCode ?: 0)
			}
		)
	}

	private fun setAdUrlMediaSource(
		urlAdMediaSource: UrlAdMediaSource,
		callback: SourceResolverCallback?
	) {
		playerManager.src = urlAdMediaSource
		// A null ad tag leaves the player's current ad tag as it was.
		urlAdMediaSource.adTag?.let {
			playerManager.setAdTag(it)
		}
		handlePlaybackOptions(urlAdMediaSource)
		onMediaSourceResolved(urlAdMediaSource, callback)
	}

	private fun setOmnyMediaSource(omnyMediaSource: OmnyMediaSource, callback: SourceResolverCallback?) {
		playerManager.src = omnyMediaSource
		when (omnyMediaSource.fetchState) {
			is NetworkState.Ready, is NetworkState.Fetching -> {
				maybePlayOmnyMediaSource(callback)
			}
			is NetworkState.Idle -> {
				// The scope is built once per call and shared by every emission of this fetch.
				val mainCoroutineScope = CoroutineScope(mainDispatcher)

				@OptIn(DelicateCoroutinesApi::class)
				GlobalScope.launch {
					val resultFlow = omnyStudioClipResolver.execute(
						src = omnyMediaSource,
						onStartFetch = playerManager.stateMachine::onStartFetchOmnyClip,
						onFetchResult = playerManager.stateMachine::onFetchOmnyClipResult
					)
					resultFlow.collect {
						mainCoroutineScope.launch {
							playerManager.src = it
							if (it.fetchState is NetworkState.Ready) {
								playOmnyMediaSource(callback, it)
							}
							(it.fetchState as? NetworkState.Error)?.let { error -> reportOmnyMediaSourceError(error) }
						}
					}
				}
			}
			is NetworkState.Error -> {
				(omnyMediaSource.fetchState as? NetworkState.Error)?.let { error -> reportOmnyMediaSourceError(error) }
			}
		}
	}

	private fun playOmnyMediaSource(callback: SourceResolverCallback?, omnyMediaSource: OmnyMediaSource) {
		// Without a clip nothing is played and the callback is not invoked, even though the state
		// is Ready.
		omnyMediaSource.extra?.clip ?: return
		handlePlaybackOptions(omnyMediaSource)
		onMediaSourceResolved(omnyMediaSource, callback)
	}

	private fun maybePlayOmnyMediaSource(callback: SourceResolverCallback?) {
		val omnyMediaSource = playerManager.src as? OmnyMediaSource
		omnyMediaSource?.let { playOmnyMediaSource(callback, it) }
	}

	private fun reportOmnyMediaSourceError(error: NetworkState.Error) {
		// Same mapping as for video, using the audio exception types.
		playerManager.stateMachine.onException(
			if (error.networkError) {
				AmaliaAudioNetworkException()
			} else {
				AmaliaAudioApiException(errorCode = error.responseCode ?: 0)
			}
		)
	}

	private fun playMcPodcastMediaSource(callback: SourceResolverCallback?, mcPodcastSrc: MyChannelsPodcastMediaSource) {
		// Without an episode nothing is played and the callback is not invoked, even though the
		// state is Ready.
		mcPodcastSrc.extra?.podcastEpisode ?: return
		handlePlaybackOptions(mcPodcastSrc)
		onMediaSourceResolved(mcPodcastSrc, callback)
	}

	private fun maybePlayMcPodcastMediaSource(callback: SourceResolverCallback?) {
		val mcPodcastMediaSource = playerManager.src as? MyChannelsPodcastMediaSource
		mcPodcastMediaSource?.let { playMcPodcastMediaSource(callback, it) }
	}

	private fun reportMcPodcastMediaSourceError(error: NetworkState.Error) {
		playerManager.stateMachine.onException(
			if (error.networkError) {
				AmaliaAudioNetworkException()
			} else {
				AmaliaAudioApiException(errorCode = error.responseCode ?: 0)
			}
		)
	}

	private fun setMcPodcastMediaSource(
		mcPodcastSrc: MyChannelsPodcastMediaSource,
		callback: SourceResolverCallback?
	) {
		playerManager.src = mcPodcastSrc

		// Ready and Fetching skip a new fetch and read back playerManager.src, which was just set
		// to this source.
		when (mcPodcastSrc.fetchState) {
			is NetworkState.Ready, is NetworkState.Fetching -> {
				maybePlayMcPodcastMediaSource(callback)
			}
			is NetworkState.Idle -> {
				val mainCoroutineScope = CoroutineScope(mainDispatcher)

				@OptIn(DelicateCoroutinesApi::class)
				GlobalScope.launch {
					val resultFlow = myChannelsPodcastResolver.execute(
						src = mcPodcastSrc,
						onStartFetch = playerManager.stateMachine::onStartFetchPodcastEpisode,
						onFetchResult = playerManager.stateMachine::onFetchPodcastEpisodeResult
					)
					resultFlow.collect {
						mainCoroutineScope.launch {
							playerManager.src = it
							if (it.fetchState is NetworkState.Ready) {
								playMcPodcastMediaSource(callback, it)
							}
							(it.fetchState as? NetworkState.Error)?.let { error -> reportMcPodcastMediaSourceError(error) }
						}
					}
				}
			}
			is NetworkState.Error -> {
				(mcPodcastSrc.fetchState as? NetworkState.Error)?.let { error -> reportMcPodcastMediaSourceError(error) }
			}
		}
	}

	private fun handlePlaybackOptions(source: AmaliaMediaSource) {
		playbackOptionsHandler.handlePlaybackOptions(source)
	}

	private fun onMediaSourceResolved(mediaSource: AmaliaMediaSource, callback: SourceResolverCallback?) {
		callback?.onSourceResolved(mediaSource)
	}

	/**
	 * Order matters: src is set before playback options are applied, and the callback is invoked
	 * last, once the player holds the new source.
	 */
	private fun resolveImmediately(source: AmaliaMediaSource, callback: SourceResolverCallback?) {
		playerManager.src = source
		handlePlaybackOptions(source)
		onMediaSourceResolved(source, callback)
	}

	/**
	 * Builds the manager from instances registered in Koin; each lookup throws if Koin has not
	 * been started.
	 */
	internal class Factory {

		@Suppress("LongMethod")
		fun create(
			playerManager: PlayerManagerLegacy,
			preAutoPlayCheck: (suspend (PlayerManagerLegacy) -> Boolean)?
		): SourceResolverLegacyPlayerManager {
			val audioPlaybackSpeedRepositoryLegacy: AudioPlaybackSpeedRepositoryLegacy =
				@Suppress("DEPRECATION") AmaliaKoinContext.instance.requireKoin("Inject koin instances")
					.get<AudioPlaybackSpeedRepositoryLegacy>()
			val mainDispatcher = AmaliaKoinContext.instance.requireKoin("Inject koin instances")
				.get<CoroutineDispatcher>(AmaliaKoinQualifierUtilKotlin.mainDispatcher)
			val ioDispatcher = AmaliaKoinContext.instance.requireKoin("Inject koin instances")
				.get<CoroutineDispatcher>(AmaliaKoinQualifierUtilKotlin.ioDispatcher)
			// preAutoPlayCheck may be null and is passed on unchanged.
			val playbackOptionsHandler = PlaybackOptionsHandler(
				playerManager,
				audioPlaybackSpeedRepositoryLegacy,
				preAutoPlayCheck,
				mainDispatcher,
				ioDispatcher
			)
			val amaliaCrashlytics: AmaliaCrashlytics =
				AmaliaKoinContext.instance.requireKoin("Inject koin instances").get<AmaliaCrashlytics>()
			val myChannelsPodcastResolver: MyChannelsPodcastResolver =
				AmaliaKoinContext.instance.requireKoin("Inject koin instances").get<MyChannelsPodcastResolver>()
			val myChannelsVideoResolver =
				AmaliaKoinContext.instance.requireKoin("Inject koin instances").get<MyChannelsVideoResolver>()
			val omnyStudioClipResolver =
				AmaliaKoinContext.instance.requireKoin("Inject koin instances").get<OmnyStudioClipResolver>()
			// This resolves the same qualifier as mainDispatcher above; the two are separate
			// lookups.
			val serviceMainDispatcher = AmaliaKoinContext.instance.requireKoin("Inject koin instances")
				.get<CoroutineDispatcher>(AmaliaKoinQualifierUtilKotlin.mainDispatcher)
			return SourceResolverLegacyPlayerManager(
				playerManager,
				playbackOptionsHandler,
				amaliaCrashlytics,
				myChannelsPodcastResolver,
				myChannelsVideoResolver,
				omnyStudioClipResolver,
				serviceMainDispatcher
			)
		}
	}
}
