package nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.playbackoptions

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import nl.garnolin.mcdpg.amalia.model.AuthLevel
import nl.garnolin.mcdpg.amalia.model.PlaybackOptions
import nl.garnolin.mcdpg.amalia.player.common.playerusecase.EmbedUsecase
import nl.garnolin.mcdpg.amalia.player.common.playerusecase.ZiggoUsecase
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.AudioPlaybackSpeedRepositoryLegacy
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.PlayerManagerLegacy
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.ext.productionInfo
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.ext.user
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.AmaliaMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.ArticleAudioMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.GameAdMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.MyChannelsMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.MyChannelsPodcastMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.OmnyMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.ProductionMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.RadioMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.UrlAdMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.UrlMediaSource

@Suppress("LongParameterList")
internal class PlaybackOptionsHandler(
    internal val playerManager: PlayerManagerLegacy,
    private val audioPlaybackSpeedRepository: AudioPlaybackSpeedRepositoryLegacy,
    private val preAutoPlayCheck: (suspend (PlayerManagerLegacy) -> Boolean)?,
    private val mainDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher,
) {
    /**
     * Each scope is built once per handler and never cancelled here, so launched work is not tied
     * to any lifecycle.
     */
    private val mainScope = CoroutineScope(mainDispatcher)
    private val ioScope = CoroutineScope(ioDispatcher)

    @Suppress("UnsafeCallOnNullableType")
    fun handlePlaybackOptions(source: AmaliaMediaSource) {
        source.productionInfo?.let { productionInfo ->
            val playbackOptions = if (source.isEmbedUsecase) {
                productionInfo.options
            } else {
                source.playbackOptions
            }
            // With a pre-autoplay check present, the production's auth levels are skipped and only
            // that check gates autoplay.
            preAutoPlayCheck?.let {
                handleNonAuthPlaybackOptions(playbackOptions = playbackOptions)
            } ?: kotlin.run {
                val prodLevel = AuthLevel.fromName(productionInfo.authLevel)
                // A missing user level is passed as an empty name and left to AuthLevel.fromName
                // to map.
                val userLevel = AuthLevel.fromName(source.user?.level ?: "")
                handleAuthPlaybackOptions(
                    playbackOptions = playbackOptions,
                    requiredAuthLevel = prodLevel,
                    userAuthLevel = userLevel,
                )
            }
        } ?: kotlin.run {
            handleNonAuthPlaybackOptions(
                playbackOptions = source.playbackOptions,
            )
        }
    }

    private fun handleAuthPlaybackOptions(
        playbackOptions: PlaybackOptions,
        requiredAuthLevel: AuthLevel,
        userAuthLevel: AuthLevel,
    ) {
        handleAutoPlayLevels(
            prodLevel = requiredAuthLevel,
            userLevel = userAuthLevel,
            playbackOptions = playbackOptions,
        )
        // Auto-mute and persisted speed apply whether or not autoplay was allowed.
        handleCommonPlaybackOptions(playbackOptions)
    }

    private fun handleNonAuthPlaybackOptions(playbackOptions: PlaybackOptions) {
        handleAutoPlay(playbackOptions)
        handleCommonPlaybackOptions(playbackOptions)
    }

    private fun handleCommonPlaybackOptions(playbackOptions: PlaybackOptions) {
        handleAutoMute(playbackOptions)
        // This runs while the autoplay check may still be pending on the IO scope, so speed is
        // normally set before play() is issued.
        handlePersistedAudioPlaybackSpeed()
    }

    private fun handleAutoPlayLevels(
        prodLevel: AuthLevel,
        userLevel: AuthLevel,
        playbackOptions: PlaybackOptions,
    ) {
        // Only "free", or "authenticated" with a user level at least the production's, may
        // autoplay; "subscribed" and any other name never autoplay here.
        when (prodLevel.name) {
            "authenticated" -> if (userLevel.compareTo(prodLevel) >= 0) {
                handleAutoPlay(playbackOptions)
            }

            "free" -> handleAutoPlay(playbackOptions)
            "subscribed" -> Unit
        }
    }

    private fun handleAutoPlay(playbackOptions: PlaybackOptions): Job = ioScope.launch {
        // Without a pre-autoplay check the gate passes, so autoPlay alone decides; the check
        // itself runs on the IO scope because it may suspend.
        val aboveResumablePositionOrNotRequired = preAutoPlayCheck?.invoke(playerManager) ?: true

        if (true == playbackOptions.autoPlay && aboveResumablePositionOrNotRequired) {
            // play() is sent back to the main dispatcher, so only the check runs off the main
            // thread.
            mainScope.launch {
                playerManager.play()
            }
        }
    }

    private fun handleAutoMute(playbackOptions: PlaybackOptions) {
        if (playbackOptions.autoMute == true) playerManager.setMuted(true)
    }

    private fun handlePersistedAudioPlaybackSpeed() {
        if (playerManager.src.isPlaybackSpeedSupported) {
            playerManager.setPlaybackSpeed(audioPlaybackSpeedRepository.speed)
        }
    }

    /**
     * A null source counts as unsupported, so the stored speed is only applied to podcast, article
     * audio and Omny sources.
     */
    private val AmaliaMediaSource?.isPlaybackSpeedSupported: Boolean
        get() = when (this) {
            is MyChannelsPodcastMediaSource,
            is ArticleAudioMediaSource,
            is OmnyMediaSource,
            -> true

            is RadioMediaSource,
            is GameAdMediaSource,
            is UrlAdMediaSource,
            is MyChannelsMediaSource,
            is ProductionMediaSource,
            is UrlMediaSource,
            null,
            -> false
        }

    /**
     * A Ziggo use case counts as embed only when its client use case is itself an embed use case.
     */
    private val AmaliaMediaSource.isEmbedUsecase: Boolean
        get() = when (val usecase = usecase) {
            is EmbedUsecase -> true
            is ZiggoUsecase -> usecase.clientUsecase is EmbedUsecase
            else -> false
        }
}
