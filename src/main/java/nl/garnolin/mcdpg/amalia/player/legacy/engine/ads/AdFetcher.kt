package nl.garnolin.mcdpg.amalia.player.legacy.engine.ads

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.model.Ad
import nl.garnolin.mcdpg.amalia.model.NetworkState
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.mediasourceresolver.DummyAdCall
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.mediasourceresolver.TargetGameAdCall
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.mediasourceresolver.TargetVideoAdCall
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.PlayerManagerLegacy
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.AmaliaMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.AudioAmaliaMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.GameAdMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.VideoAmaliaMediaSource
import org.koin.core.parameter.parametersOf

internal class AdFetcher(
    private val adPlayerManager: AdPlayerManager,
    private val mainDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher,
) {

    // Inject koin instances
    private val targetGameAdCall by lazy {
        AmaliaKoinContext.instance.requireKoin("Inject koin instances")
            .get<TargetGameAdCall> { parametersOf(playerManager.stateMachine) }
    }

    private val targetVideoAdCall by lazy {
        AmaliaKoinContext.instance.requireKoin("Inject koin instances")
            .get<TargetVideoAdCall> { parametersOf(playerManager.stateMachine) }
    }

    /**
     * Each access builds a new scope, so launched jobs are not tied to this fetcher and nothing
     * cancels them if it is discarded.
     */
    private val io: CoroutineScope
        get() = CoroutineScope(ioDispatcher)

    private val main: CoroutineScope
        get() = CoroutineScope(mainDispatcher)

    val playerManager: PlayerManagerLegacy
        get() = adPlayerManager.playerManager

    /**
     * reason is not used; marking the ad unavailable happens before content is started.
     */
    private fun adUnavailable(reason: String) {
        adPlayerManager.adUnavailable = true
        playerManager.playContent()
    }

    private fun adAvailable(ad: Ad) {
        adPlayerManager.ad = ad
        adPlayerManager.maybePlay()
    }

    fun fetch(playerKey: String, mediaSource: AmaliaMediaSource?) {
        // Sources that are neither audio nor video, and null, are ignored, so no ad or content is
        // started for them.
        when (mediaSource) {
            is AudioAmaliaMediaSource -> fetchForAudioMediaSource(playerKey, mediaSource)
            is VideoAmaliaMediaSource -> fetchForVideoMediaSource(playerKey, mediaSource)
            else -> Unit
        }
    }

    private fun fetchForVideoMediaSource(playerKey: String, videoSource: VideoAmaliaMediaSource) {
        // A non-empty forceAdTagUrl bypasses the game/video ad calls entirely and always yields a
        // DummyAdCall result; null and empty both take the normal flow.
        if ((forceAdTagUrl ?: "").isNotEmpty()) {
            io.launch {
                val dummyAdCall = DummyAdCall(playerManager.stateMachine, mainDispatcher)
                val ad = dummyAdCall.execute()
                main.launch {
                    adAvailable(ad)
                }
            }

            return
        }
        // Normal flow: Decide which ad call to make: game or video
        io.launch {
            val flow = if (videoSource is GameAdMediaSource) {
                targetGameAdCall.execute(playerKey, videoSource)
            } else {
                targetVideoAdCall.execute(playerKey, videoSource)
            }

            flow.collect { mappedMediaSource ->
                val adResponse = mappedMediaSource.extra?.adResponse
                // Fetching and Idle are skipped here, so this flow only ends playback waiting once
                // it emits Ready or Error; a null state also matches no branch.
                when (adResponse?.state) {
                    is NetworkState.Idle, is NetworkState.Fetching -> {
                        // Do nothing
                    }

                    null -> Unit

                    is NetworkState.Ready -> {
                        // Results are handed back to the main dispatcher because adAvailable and
                        // adUnavailable drive the player managers.
                        main.launch {
                            val ad = adResponse.result
                            if (ad != null) {
                                // A result with an empty URL is treated the same as no result: the
                                // ad is marked unavailable and content plays.
                                if (ad.url().isNotEmpty()) {
                                    adAvailable(ad)
                                } else {
                                    adUnavailable("Ad Url is empty")
                                }
                            } else {
                                adUnavailable("Ad result is null")
                            }
                        }
                    }

                    is NetworkState.Error -> {
                        main.launch {
                            adUnavailable("Ad Call Error: ${adResponse.state}")
                        }
                    }
                }
            }
        }
    }

    private fun fetchForAudioMediaSource(playerKey: String, audioMediaSource: AudioAmaliaMediaSource) {
        adUnavailable("AudioMediaSource does not support ads")
    }

    companion object {
        /**
         * Only settable from within this class.
         */
        var forceAdTagUrl: String? = null
            private set
    }
}
