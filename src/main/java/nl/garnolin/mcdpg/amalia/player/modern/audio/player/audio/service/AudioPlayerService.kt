package nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.service

import android.app.PendingIntent
import android.content.Intent
import androidx.annotation.OptIn
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.util.EventLogger
import androidx.media3.session.CommandButton
import androidx.media3.session.MediaLibraryService
import androidx.media3.session.MediaSession
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinComponent
import nl.garnolin.mcdpg.amalia.media.data.playback.repository.PlayerHistoryRepository
import nl.garnolin.mcdpg.amalia.player.common.packagevalidator.MediaBrowserPackageValidator
import nl.garnolin.mcdpg.amalia.player.common.playbackspeed.AmaliaPlayerSpeed
import nl.garnolin.mcdpg.amalia.player.modern.audio.mapping.AmaliaAudioPlayableMediaItemMapper
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.AudioPlaybackSpeedRepository
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.currentowner.AudioSharedPlayerOwnerHolder
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.exoplayer.ExoPlayerFactory
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.service.callback.DelegatedMediaLibrarySessionCallback
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.service.command.custom.MediaCustomActionButtonProvider
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.service.listener.AudioStateActionPlayerListener
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.service.listener.PlayerEventListener
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.service.notification.MediaNotificationProvider
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.service.tracking.ExternalMediaControllerTrackingPlayer
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.statemachine.AmaliaAudioPlayerStateMachinePool
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.AmaliaAudioPlayerStateMachine
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model.AmaliaAudioPlayerStateAction
import nl.garnolin.mcdpg.amalia.player.modern.audio.tracking.control.AmaliaAudioPlayerModernControlTracking
import nl.garnolin.mcdpg.amalia.player.modern.core.mapping.PlayableHistoryMapper
import nl.garnolin.mcdpg.amalia.player.modern.model.player.AmaliaProgress
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import nl.garnolin.mcdpg.amalia.util.platform.logging.log
import org.koin.core.component.inject

@OptIn(UnstableApi::class)
internal class AudioPlayerService : MediaLibraryService(), AmaliaKoinComponent {

    private val packageValidator: MediaBrowserPackageValidator by inject()
    private val callback: DelegatedMediaLibrarySessionCallback by inject()
    private val stateMachinePool: AmaliaAudioPlayerStateMachinePool by inject()
    private val sharedPlayerOwner: AudioSharedPlayerOwnerHolder by inject()
    private val mainDispatcher: CoroutineDispatcher by inject(AmaliaKoinQualifierUtilKotlin.mainDispatcher)
    private val playerHistoryRepository: PlayerHistoryRepository by inject()
    private val historyEntityMapper: PlayableHistoryMapper by inject()
    private val playableMediaItemMapper: AmaliaAudioPlayableMediaItemMapper by inject()
    private val progressTicker: AudioPlayerProgressTicker by inject()
    private val exoPlayerFactory: ExoPlayerFactory by inject()
    private val mediaNotificationProvider: MediaNotificationProvider by inject()
    private val customActionButtonProvider: MediaCustomActionButtonProvider by inject()
    private val sessionActivityHolder: SessionActivityHolder by inject()
    private val audioPlaybackSpeedRepository: AudioPlaybackSpeedRepository by inject()
    private val controlTracking: AmaliaAudioPlayerModernControlTracking by inject()

    private val coroutineScope = CoroutineScope(mainDispatcher)

    private var mediaLibrarySession: MediaLibrarySession? = null

    private val playerListeners = mutableListOf<Player.Listener>()

    private var player: ExoPlayer? = null
    private var playerAnalyticsListener: AnalyticsListener? = null

    override fun onCreate() {
        super.onCreate()

        // The player is kept in a field for dispose, while the local value is used during setup.
        val player = exoPlayerFactory.createAudio(this).also {
            this.player = it
        }

        val stateActionPlayerListener = AudioStateActionPlayerListener(
            player = player,
            onAction = ::onStateAction
        ).also {
            player.addListener(it)
            playerListeners.add(it)
        }

        val eventListener = PlayerEventListener(
            onCurrentMediaItemChange = ::onCurrentMediaItemChange,
            onPlayerStop = ::onPlayerStop
        ).also {
            player.addListener(it)
            playerListeners.add(it)
        }

        EventLogger().also {
            playerAnalyticsListener = it
            player.addAnalyticsListener(it)
        }

        observeProgressTicker(player)
        val forwardingPlayer = ExternalMediaControllerTrackingPlayer(
            player = player,
            playableMediaMapper = playableMediaItemMapper,
            tracking = controlTracking,
            getSession = { mediaLibrarySession }
        )
        // The session is built after the forwarding player, so the player reaches it lazily
        // through getSession. The lambda returns null before this line runs and again after dispose.
        mediaLibrarySession = MediaLibrarySession.Builder(this, forwardingPlayer, callback).build()

        // Without an intent creator, no session activity is set and tapping the notification does
        // nothing.
        sessionActivityHolder.createIntent?.let {
            mediaLibrarySession?.setSessionActivity(getSessionActivityPendingIntent(it))
        } ?: run {
            log("SessionActivity Intent creator is null, so no sessionActivity will be set.\nClicking on the Media Notification will do nothing.")
        }

        setMediaNotificationProvider(mediaNotificationProvider)
        // Before any media item is known, the playable is null, so the seek and speed buttons are
        // shown using the player's current speed.
        syncSessionCommandButtons(
            null,
            AmaliaPlayerSpeed(
                speed = player.playbackParameters.speed
            )
        )
    }

    override fun onUpdateNotification(session: MediaSession, startInForegroundRequired: Boolean) {
        // Foreground is always requested, whatever the caller passed, so every notification update
        // keeps the service in the foreground.
        super.onUpdateNotification(session, true)
    }

    private fun syncSessionCommandButtons(playable: AmaliaAudioPlayable?, speed: AmaliaPlayerSpeed) {
        val buttons = getCommandButtons(
            playable = playable,
            speed = speed
        )
        mediaLibrarySession?.setCustomLayout(buttons)
    }

    private fun getCommandButtons(
        playable: AmaliaAudioPlayable?,
        speed: AmaliaPlayerSpeed
    ): List<CommandButton> {
        // Live playables get no custom buttons. A null playable (none current yet) falls through
        // to the seek and speed buttons.
        return when (playable?.isLive) {
            true -> emptyList()
            false,
            null -> {
                listOf(
                    customActionButtonProvider.seekBackwards,
                    customActionButtonProvider.seekForwards,
                    customActionButtonProvider.getSpeed(speed.speed)
                )
            }
        }
    }

    override fun onGetSession(controllerInfo: MediaSession.ControllerInfo): MediaLibrarySession? {
        // Returning null refuses the connection for controllers that fail validation.
        return if (isValidSession(controllerInfo)) mediaLibrarySession else null
    }

    override fun onDestroy() {
        // Cleanup runs before the framework teardown, while the session and player still exist.
        dispose()
        super.onDestroy()
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        // Removing the task stops playback and clears the owner, but the session and player stay
        // alive until onDestroy.
        stopPlayback()
    }

    private fun dispose() {
        stopPlayback()
        // The scope is cancelled before the session and player are released. This ends progress
        // collection and any pending history writes.
        coroutineScope.cancel("Service has been destroyed")
        progressTicker.dispose()
        mediaLibrarySession?.release()
        mediaLibrarySession = null
        // Listeners are detached before release so no callbacks reach this service during
        // teardown.
        playerListeners.forEach {
            player?.removeListener(it)
        }
        playerAnalyticsListener?.let { player?.removeAnalyticsListener(it) }
        player?.release()
        // The pool is disposed last because stopPlayback above still sends Stop to its state
        // machines.
        stateMachinePool.dispose()
    }

    private fun stopPlayback() {
        player?.stop()
        stateMachinePool.all.forEach { stateMachine ->
            stateMachine.onAction(AmaliaAudioPlayerStateAction.Stop)
        }
        // Clearing the owner makes getCurrentStateMachine return null, so later player events
        // reach no state machine.
        sharedPlayerOwner.currentOwner = null
    }

    private fun isValidSession(controllerInfo: MediaSession.ControllerInfo): Boolean {
        val packageName = controllerInfo.packageName
        // The platform MediaController package is accepted without asking the package validator.
        // Every other caller must be known to the validator by package name and uid.
        return "android.media.session.MediaController" == packageName || packageValidator.isKnownCaller(packageName, controllerInfo.uid)
    }

    private fun getCurrentStateMachine(): AmaliaAudioPlayerStateMachine? =
        sharedPlayerOwner.currentOwner?.let { stateMachinePool.getOrCreateStateMachine(it) }

    private fun sendToCurrentStateMachine(action: AmaliaAudioPlayerStateAction) {
        getCurrentStateMachine()?.onAction(action)
    }

    private fun onStateAction(action: AmaliaAudioPlayerStateAction) {
        // The playable is read once up front, so the speed is stored against the type of whatever
        // was current when the action arrived.
        val playable = getCurrentStateMachine()?.playable
        when (action) {
            is AmaliaAudioPlayerStateAction.SetPlaybackSpeed -> {
                // Buttons are refreshed first so the speed button reflects the new value. The
                // speed is then persisted per playable type and forwarded to the state machine.
                syncSessionCommandButtons(playable, action.speed)
                audioPlaybackSpeedRepository.setSpeed(action.speed, playable?.type)
                sendToCurrentStateMachine(action)
            }
            is AmaliaAudioPlayerStateAction.PlayerStateChange,
            is AmaliaAudioPlayerStateAction.Error,
            is AmaliaAudioPlayerStateAction.Stop,
            is AmaliaAudioPlayerStateAction.Pause,
            is AmaliaAudioPlayerStateAction.Progress,
            is AmaliaAudioPlayerStateAction.Release,
            is AmaliaAudioPlayerStateAction.Seek -> {
                // Volume changes are not forwarded to the state machine.
                if (action !is AmaliaAudioPlayerStateAction.SetVolume) {
                    sendToCurrentStateMachine(action)
                }
            }
            else -> {}
        }
    }

    private fun onCurrentMediaItemChange(mediaItem: MediaItem?) {
        val playable = mediaItem?.let(playableMediaItemMapper::toPlayable)
        if (playable != null) {
            val historyEntity = historyEntityMapper.toHistoryEntity(playable)
            // The history write is fire-and-forget on the service scope. It is cancelled if the
            // service is destroyed before it completes.
            coroutineScope.launch {
                playerHistoryRepository.addItem(historyEntity)
            }

            // The owner must be set before getCurrentStateMachine is called below, otherwise the
            // speed would go to the previous owner's state machine.
            sharedPlayerOwner.currentOwner = playable
            val speed = audioPlaybackSpeedRepository.getSpeed(playable.type)
            // The player speed is only changed when it differs from the speed stored for this
            // playable type, so repeated item changes cause no redundant speed updates.
            if (player?.playbackParameters?.speed != speed.speed) {
                player?.setPlaybackSpeed(speed.speed)
            }
            getCurrentStateMachine()?.onAction(AmaliaAudioPlayerStateAction.SetPlaybackSpeed(speed))
            syncSessionCommandButtons(playable, speed)
        } else {
            // A null or unmappable media item leaves no owner, so every pooled state machine is
            // stopped below.
            sharedPlayerOwner.currentOwner = null
        }

        // Stop every state machine except the current one.
        getCurrentStateMachine().let { currentStateMachine ->
            stateMachinePool.all.toMutableList().apply {
                // When no state machine is current, this removes nothing, so every state machine
                // in the pool receives Stop.
                remove(currentStateMachine)
            }.forEach { stateMachine ->
                stateMachine.onAction(AmaliaAudioPlayerStateAction.Stop)
            }
        }
    }

    private fun getSessionActivityPendingIntent(createIntent: () -> Intent): PendingIntent {
        // FLAG_CANCEL_CURRENT replaces any earlier PendingIntent with the same request code, so
        // the newest intent from createIntent is used. FLAG_IMMUTABLE prevents senders from
        // altering it.
        return PendingIntent.getActivity(
            this,
            8888,
            createIntent(),
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    /**
     * A player stop clears the owner, so no state machine stays current after playback ends.
     */
    private fun onPlayerStop() {
        sharedPlayerOwner.currentOwner = null
    }

    private fun observeProgressTicker(player: Player) {
        val flow = progressTicker.start(player)
        // A null flow means progress could not be observed. State machines then receive no
        // Progress actions for the lifetime of the service.
        if (flow == null) {
            log("Failed to start progress ticker. No progress updates will be sent!")
            return
        }
        coroutineScope.launch {
            flow.collect { progress ->
                with(progress) {
                    // The current state machine is looked up on every tick, so progress follows
                    // owner changes without restarting collection.
                    val machine = getCurrentStateMachine()
                    when (this) {
                        is AmaliaProgress.Finite -> {
                            machine?.onAction(
                                AmaliaAudioPlayerStateAction.Progress(
                                    position = position,
                                    duration = duration,
                                    bufferedFraction = bufferedFraction,
                                    isLive = player.isCurrentMediaItemLive
                                )
                            )
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    internal companion object
}
