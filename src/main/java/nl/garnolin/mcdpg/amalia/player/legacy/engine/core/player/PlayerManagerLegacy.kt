package nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player

import android.content.Context
import android.view.TextureView

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import nl.garnolin.mcdpg.amalia.model.Ad
import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor
import nl.garnolin.mcdpg.amalia.player.common.playbackpermission.AmaliaPlaybackPermissionStateHolder
import nl.garnolin.mcdpg.amalia.player.common.playertype.PlaybackType
import nl.garnolin.mcdpg.amalia.player.common.stack.StackIndex
import nl.garnolin.mcdpg.amalia.player.common.volume.AmaliaPlayerVolumeDefault
import nl.garnolin.mcdpg.amalia.player.legacy.engine.ads.AdPlayerManager
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.exo.AmaliaPlayerLegacy
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.preparer.SourceResolverLegacyPlayerManager
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.stack.TextureViewStackManager
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.state.StateMachine
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.tracks.TrackManagerLegacy
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.ext.isLive
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.resolve.SourceResolverCallback
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.AdMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.AmaliaMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.ArticleAudioMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.MyChannelsMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.UrlMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.VideoAmaliaMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.state.listener.DefaultStateListener
import nl.garnolin.mcdpg.amalia.player.legacy.state.listener.StateListener
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.ContentState
import nl.garnolin.mcdpg.amalia.util.platform.lifecycle.AmaliaAppLifecycleObserver

internal class PlayerManagerLegacy(
    val key: String,
    val type: PlaybackType,
    private val context: Context,
    private val audioPlaybackSpeedRepository: AudioPlaybackSpeedRepositoryLegacy,
    private val appLifecycleObserver: AmaliaAppLifecycleObserver,
    private val amaliaPlayerFactory: AmaliaPlayerLegacy.Factory,
    private val mediaSessionRequester: MediaSessionRequester,
    private val playbackPermissionStateHolder: AmaliaPlaybackPermissionStateHolder,
    internal val preAutoPlayCheck: (suspend (PlayerManagerLegacy) -> Boolean)?,
    sourceResolverFactory: SourceResolverLegacyPlayerManager.Factory,
    adPlayerManagerFactory: AdPlayerManager.Factory,
    stateMachineFactory: StateMachine.Factory,
    trackManagerFactory: TrackManagerLegacy.Factory,
    textureViewStackManagerFactory: TextureViewStackManager.Factory,
    mainDispatcher: CoroutineDispatcher,
) {
    var player: AmaliaPlayerLegacy? = null
        private set
    /**
     * Lazy so the factory receives a fully constructed manager; the resolver is created on the
     * first setSource call.
     */
    private val sourcePreparationHandler: SourceResolverLegacyPlayerManager by lazy {
        sourceResolverFactory.create(this, preAutoPlayCheck)
    }

    var src: AmaliaMediaSource? = null
        set(value) {
            field = value
            // Every assignment, including the null set during release, is pushed to the state
            // machine under this manager's key.
            stateMachine.updateSource(key, value)
        }

    val adPlayerManager: AdPlayerManager by lazy { adPlayerManagerFactory.create(this) }
    /**
     * Created eagerly, not lazily like its siblings, because the src setter and the state listener
     * in init call into it straight away.
     */
    val stateMachine: StateMachine = stateMachineFactory.create(this)
    val trackManager: TrackManagerLegacy by lazy { trackManagerFactory.create(this) }
    val textureViewStackManager: TextureViewStackManager by lazy {
        textureViewStackManagerFactory.create(this)
    }

    private var released = false
    private val coroutineScope = CoroutineScope(mainDispatcher)

    var timeLastUsed: Long = -1L
    var onReleaseInvoked: () -> Unit = {}
    var onPlayInvoked: () -> Unit = {}

    val contentState
        get() = stateMachine.state

    val adState
        get() = stateMachine.adState

    val uiState
        get() = contentState.ui

    val sourceKey: String?
        get() = contentState.mediaSource?.uniqueIdentifier

    /**
     * The listener is registered before the observers start, so a foreground or permission
     * emission that arrives at once already finds volume and speed syncing in place.
     */
    init {
        stateMachine.addStateListener(
            object : DefaultStateListener {
                override fun onStateChanged(state: ContentState) {
                    onStateMachineStateChanged(state)
                }
            },
        )
        observeForegroundState()
        stateMachine.onInitPlayerManager()
        observeIsPlaybackPermitted()
    }

    /**
     * Returns a single-line summary of this PlayerManager: its key, release state, player,
     * identity hash and whether playback is permitted for its type, joined by ", ".
     */
    override fun toString(): String {
        val hash = System.identityHashCode(this)
        val keyValue = key
        val isReleased = released
        val playerValue = player
        val playbackPermitted = isPlaybackPermittedForType()

        return "PlayerManager(" +
            """
            key: '$keyValue'
            isReleased: $isReleased
            player: $playerValue
            hash: $hash
            playbackPermitted: $playbackPermitted
        """.lines()
                .map { line -> line.trim() }
                .filter { line -> line.isNotBlank() }
                .joinToString(separator = ", ") + ")"
    }

    /**
     * Both players are stopped and the state reset before anything is released, so listeners see
     * the reset while the players still exist. Calling this again repeats every step; there is no
     * early return on released.
     */
    fun release() {
        adPlayerManager.stop()
        player?.stop()
        stateMachine.reset()
        released = true
        player?.release()
        adPlayerManager.release()
        stateMachine.release()
        src = null
        // Cancelling the scope ends the foreground and permission collectors, so a released
        // manager no longer reacts to either.
        coroutineScope.cancel()
        onReleaseInvoked()
    }

    fun play() {
        if (isPlaybackAllowed()) {
            when {
                // An error state takes priority over ads: retry re-resolves the current source
                // instead of playing.
                contentState is ContentState.Error -> retry()
                !adPlayerManager.adUnavailable -> playAdOrContent()
                else -> playContent()
            }
            // Runs after any successful dispatch, including a retry.
            onPlayInvoked()
        }
    }

    fun playContent() {
        if (isContentAvailable() && isPlaybackAllowed()) {
            timeLastUsed = System.currentTimeMillis()
            // A fresh start builds a new player; otherwise the existing player resumes and
            // released is cleared so later checks treat the manager as live.
            if (isFresh()) {
                start()
            } else {
                released = false
                player?.play()
            }
        }
    }

    fun pause() {
        // Pausing goes through the ad player manager even when no ad is playing; content is only
        // paused directly through pauseContent.
        pauseAdOrContent()
    }

    fun pauseAdOrContent() {
        adPlayerManager.pause()
    }

    fun pauseContent() {
        if (isContentAvailable()) {
            player?.pause()
        }
    }

    fun setSource(source: AmaliaMediaSource, callback: SourceResolverCallback? = null) {
        sourcePreparationHandler.setSource(source, callback)
    }

    fun setAdTag(ad: Ad?) {
        adPlayerManager.ad = ad
    }

    fun seek(positionMs: Long) {
        player?.seekTo(positionMs)
        stateMachine.syncProgress()
    }

    fun isLive(): Boolean = player?.isLive ?: false

    fun getPosition(): Long = player?.position ?: 0L

    fun getLength(): Long = player?.length ?: 0L

    fun getBufferedProgress(): Float = player?.bufferedProgress ?: 0f

    fun updateTextureView(stackIndex: StackIndex, textureView: TextureView) {
        textureViewStackManager.addToStack(stackIndex, textureView)
    }

    fun setMuted(isMuted: Boolean) {
        setVolume((if (isMuted) AmaliaPlayerVolumeDefault.OFF else AmaliaPlayerVolumeDefault.ON).value)
    }

    fun setPlaybackSpeed(newPlaybackSpeed: Float) {
        // Speeds outside 0.1 to 5.0 are silently ignored. Only audio playback persists the speed;
        // video only updates the state machine.
        if (newPlaybackSpeed in 0.1f..5.0f) {
            if (type is PlaybackType.Audio) {
                audioPlaybackSpeedRepository.speed = newPlaybackSpeed
            }
            stateMachine.updateSpeed(newPlaybackSpeed)
        }
    }

    /**
     * A manager with an empty key cannot hold listeners and releases itself on the first attempt
     * to add one.
     */
    fun addStateListener(listener: StateListener) {
        if (key.isNotEmpty() && !released) {
            stateMachine.addStateListener(listener)
        }

        if (key.isEmpty()) {
            release()
        }
    }

    fun removeStateListener(listener: StateListener) {
        // Removal is a no-op once released, so release does not need to detach listeners.
        if (!isValidStateForPlayback()) {
            return
        }

        if (key.isNotEmpty() && !released) {
            stateMachine.removeStateListener(listener)
        }
        if (key.isEmpty()) {
            release()
        }
    }

    fun isPlaybackAllowed(): Boolean =
        isValidStateForPlayback() && getAppStateAllowsPlayback() && isPlaybackPermittedForType()

    private fun startSessionService() {
        val controlOptions = src?.controlOptions
        if (controlOptions?.backgroundPlayback == true) {
            mediaSessionRequester.requestSession(context, this)
        }
    }

    private fun onStateMachineStateChanged(state: ContentState) {
        player?.syncPlayerWithState(state)
        syncAdPlayerWithState(state)
    }

    /**
     * Pushes the state's volume and speed onto the player; used both on every state change and
     * when a new player is created.
     */
    private fun AmaliaPlayerLegacy.syncPlayerWithState(state: ContentState) {
        volume = state.volume
        setPlaybackSpeed(state.playbackSpeed)
    }

    private fun syncAdPlayerWithState(state: ContentState) {
        adPlayerManager.setVolume(state.volume)
    }

    private fun playAdOrContent() {
        adPlayerManager.maybePlay()
    }

    /**
     * The player is created and the texture view rebound before the state machine learns of it,
     * and the source is prepared last so state callbacks from prepare reach a state machine that
     * already knows the player.
     */
    private fun start() {
        val exoPlayer = createAmaliaPlayer()
        textureViewStackManager.rebind()
        startSessionService()
        stateMachine.amaliaPlayer = exoPlayer
        stateMachine.onPrepareContent(src)
        exoPlayer.prepare(src)
    }

    /**
     * The error is cleared before releasing the old player so the next play does not loop back
     * into retry. Only article audio is played again automatically; other source types only
     * re-resolve, and an unlisted type is left released.
     */
    private fun retry() {
        stateMachine.stateReducer.clearError()
        player?.release()
        when (val source = src) {
            is MyChannelsMediaSource -> {
                // The channel source is reset before resolving again.
                source.reset()
                setSource(source)
            }

            is UrlMediaSource -> {
                setSource(source)
            }

            is ArticleAudioMediaSource -> {
                setSource(source)
                play()
            }

            else -> Unit
        }
    }

    fun setVolume(newVolume: Float) {
        // Infinite and NaN volumes are dropped; any other value, including negatives, is passed on
        // unchanged.
        if (newVolume.isInfinite() || newVolume.isNaN()) return
        stateMachine.updateVolume(newVolume)
    }

    private fun observeForegroundState() {
        coroutineScope.launch {
            appLifecycleObserver.onForegroundState.collect { foreground ->
                if (foreground) {
                    onAppEnteredForeground()
                } else if (!foreground) {
                    onAppEnteredBackground()
                }
            }
        }
    }

    private fun observeIsPlaybackPermitted() {
        coroutineScope.launch {
            // Losing permission for this playback type releases the manager; regaining it does not
            // recreate anything.
            playbackPermissionStateHolder.getIsPermittedFlowForType(type).collect { permitted ->
                if (!permitted) {
                    release()
                }
            }
        }
    }

    private fun onAppEnteredBackground() {
        stateMachine.onAppEnteredBackground()
        adPlayerManager.onAppEnteredBackground()
        pauseOrReleaseOnBackground()
    }

    private fun onAppEnteredForeground() {
        stateMachine.onAppEnteredForeground()
        adPlayerManager.onAppEnteredForeground()
    }

    private fun pauseOrReleaseOnBackground() {
        // Sources with background playback enabled keep playing in the background.
        if (!hasBackgroundPlaybackEnabledSource()) {
            // A live video source without background playback is released instead of paused.
            val isLiveVideoFeedWithoutBackgroundPlayback =
                src is VideoAmaliaMediaSource && hasLiveSource()
            if (isLiveVideoFeedWithoutBackgroundPlayback) {
                release()
            } else {
                pause()
            }
        }
    }

    /**
     * An unknown source counts as live, although the video check above only applies when src is
     * set.
     */
    private fun hasLiveSource(): Boolean = src?.isLive ?: true

    private fun hasBackgroundPlaybackEnabledSource(): Boolean =
        src?.controlOptions?.backgroundPlayback ?: false

    private fun isValidStateForPlayback(): Boolean = !released && key.isNotEmpty()

    private fun isContentAvailable(): Boolean = src !is AdMediaSource

    private fun createAmaliaPlayer(): AmaliaPlayerLegacy {
        // Clearing released here lets isFresh and isPlaybackAllowed pass once the new player
        // exists; the previous player is released before being replaced.
        released = false
        player?.release()
        return amaliaPlayerFactory.create(this).also {
            player = it
            it.syncPlayerWithState(contentState)
        }
    }

    /**
     * Reads the current foreground value, so playback in the background needs a source that
     * enables it.
     */
    private fun getAppStateAllowsPlayback(): Boolean =
        appLifecycleObserver.onForegroundState.value || hasBackgroundPlaybackEnabledSource()

    /**
     * Any of these means the current player cannot simply resume and a new one must be built.
     */
    private fun isFresh(): Boolean =
        contentState is ContentState.Idle ||
            contentState is ContentState.Error ||
            player == null ||
            released

    private fun isPlaybackPermittedForType(): Boolean =
        playbackPermissionStateHolder.isPermitted(type)

    internal class Factory(
        private val monitor: Monitor,
        private val context: Context,
        private val audioPlaybackSpeedRepository: AudioPlaybackSpeedRepositoryLegacy,
        private val mediaSessionRequester: MediaSessionRequester,
        private val playbackPermissionStateHolder: AmaliaPlaybackPermissionStateHolder,
        private val sourceResolverFactory: SourceResolverLegacyPlayerManager.Factory,
        private val mainDispatcher: CoroutineDispatcher,
    ) {
        // Each manager gets its own ad, state, track and texture factories, while the lifecycle
        // observer is the shared singleton instance.
        fun create(
            key: String,
            type: PlaybackType,
            preAutoPlayCheck: (suspend (PlayerManagerLegacy) -> Boolean)?,
        ): PlayerManagerLegacy =
            PlayerManagerLegacy(
                key,
                type,
                context,
                audioPlaybackSpeedRepository,
                AmaliaAppLifecycleObserver.getInstance(),
                AmaliaPlayerLegacy.Factory(),
                mediaSessionRequester,
                playbackPermissionStateHolder,
                preAutoPlayCheck,
                sourceResolverFactory,
                AdPlayerManager.Factory(monitor = monitor, context = context),
                StateMachine.Factory(),
                TrackManagerLegacy.Factory(),
                TextureViewStackManager.Factory(monitor),
                mainDispatcher,
            )
    }
}
