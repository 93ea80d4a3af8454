package nl.garnolin.mcdpg.amalia.video.ui.view.fullscreen

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinComponent
import nl.garnolin.mcdpg.amalia.model.Control
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaIllegalStateException
import nl.garnolin.mcdpg.amalia.player.common.ui.IAmaliaFullscreenActivity
import nl.garnolin.mcdpg.amalia.player.compat.playermanager.PlayerManager
import nl.garnolin.mcdpg.amalia.player.compat.playermanagerpool.PlayerManagerPool
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.VideoAmaliaMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.state.listener.DefaultStateListener
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.AdState
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.ContentState
import nl.garnolin.mcdpg.amalia.util.platform.ext.forceLayoutChildren
import nl.garnolin.mcdpg.amalia.util.platform.orientation.OrientationLocker
import nl.garnolin.mcdpg.amalia.util.platform.systemui.observeSystemUiVisibility
import nl.garnolin.mcdpg.amalia.util.platform.systemui.SystemUiVisibilityManager
import nl.garnolin.mcdpg.amalia.util.platform.viewbinding.viewBinding
import nl.garnolin.mcdpg.amalia.video.ui.databinding.McdpgActivityAmaliaFullscreenReworkBinding
import nl.garnolin.mcdpg.amalia.video.ui.view.controls.skins.EmbedUsecasePlayerSkin
import org.koin.core.component.inject

class MCDPGFullscreenVideoActivity : AppCompatActivity(), DefaultStateListener, IAmaliaFullscreenActivity, AmaliaKoinComponent {
    private val binding by viewBinding(McdpgActivityAmaliaFullscreenReworkBinding::inflate)

    private val playerManagerPool: PlayerManagerPool by inject()

    private val systemUiManager: SystemUiVisibilityManager by inject()

    /**
     * Resolved on first use, which requires the player key extra to be present.
     */
    private val playerManager: PlayerManager by lazy {
        playerManagerPool.getLegacyPlayerVideo(playerKey)
    }

    /**
     * Read lazily from the intent; a missing extra throws on first use, which is during onCreate.
     */
    private val playerKey: String by lazy {
        intent.getStringExtra("ARG_PLAYER_KEY") ?: throw AmaliaIllegalStateException("ARG_PLAYER_KEY is required for MCDPGFullscreenVideoActivity")
    }

    private val startupMode: String by lazy {
        intent.getStringExtra("ARG_STARTUP_MODE") ?: throw AmaliaIllegalStateException("ARG_STARTUP_MODE is required for MCDPGFullscreenVideoActivity")
    }

    private val lockerFactory = OrientationLocker.Factory()

    private var isFullscreenDestroyed = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupOrientationLocker()
        observeSystemUiVisibility { visible -> onSystemUiVisibilityChange(visible) }
        systemUiManager.hide(this)
        setupVideoView()
        playerManager.addStateListener(this)
        playerManager.updateFullscreen(true)
        // An unknown startup mode sets no source; the view then shows nothing.
        when (startupMode) {
            "STARTUP_MODE_FROM_BRIDGE" -> onCreateBridgeFullscreen()
            "STARTUP_MODE_FROM_CONTROLS" -> onCreateInlineFullscreen()
            "STARTUP_MODE_FROM_CONTROLS_OR_ROTATION" -> onCreateInlineFullscreen()
        }

        // Resumes an ad already prepared before fullscreen opened; content in bridge mode starts
        // through autoPlay on the source instead.
        if (playerManager.adState is AdState.Ready) {
            playerManager.play()
        }
    }

    private fun setupOrientationLocker() {
        val locker = lockerFactory.create(this, OrientationLocker.LockOrientation.Landscape) { closeOnRotation() }
        lifecycle.addObserver(locker)
    }

    private fun setupVideoView() {
        val playerSkin = binding.fullscreenVideoView.controls.playerSkin
        (playerSkin as? EmbedUsecasePlayerSkin)?.apply {
            binding.playPause.scaleX = 1.56f
            binding.playPause.scaleY = 1.56f
        }

        with(binding.fullscreenVideoView) {
            forceLayoutChildren()
        }
    }

    private fun onCreateBridgeFullscreen() {
        val source = intent.getSerializableExtra("ARG_MEDIASOURCE") as? VideoAmaliaMediaSource
            ?: throw AmaliaIllegalStateException("ARG_MEDIASOURCE is required to initialise fullscreen from bridge")

        with(binding.fullscreenVideoView) {
            // Copies the options with autoPlay forced on, so a bridged source starts playing once
            // set, whatever its incoming options said.
            source.playbackOptions = source.playbackOptions.copy(autoPlay = true)
            setSource(source)
        }
    }

    private fun onCreateInlineFullscreen() {
        when (val source = playerManager.src) {
            is VideoAmaliaMediaSource -> binding.fullscreenVideoView.setSource(source)
            else -> {
                // An inline source that is not a video source cannot be shown here, so the
                // activity closes straight away.
                close()
            }
        }
    }

    override fun onDestroy() {
        // A recreated activity takes the player over again, so only the listener is dropped then.
        if (isChangingConfigurations) playerManager.removeStateListener(this) else destroyFullscreen()
        super.onDestroy()
    }

    private fun destroyFullscreen() {
        if (isFullscreenDestroyed) return
        isFullscreenDestroyed = true
        binding.fullscreenVideoView.controls.isVisible = false
        // The state listener is removed before the fullscreen flag is cleared and the player
        // possibly released, so this activity gets no callbacks from its own teardown.
        playerManager.removeStateListener(this)
        playerManager.updateFullscreen(false)
        when (startupMode) {
            "STARTUP_MODE_FROM_BRIDGE" -> onDestroyBridgeFullscreen()
            "STARTUP_MODE_FROM_CONTROLS" -> onDestroyInlineFullscreen()
            "STARTUP_MODE_FROM_CONTROLS_OR_ROTATION" -> onDestroyInlineFullscreen()
        }
    }

    private fun onDestroyBridgeFullscreen() {
        // Bridge mode owns the player it drew from the pool, so it is released here; inline modes
        // hand it back to the inline view untouched.
        playerManager.release()
    }

    private fun onDestroyInlineFullscreen() {
        // do nothing
    }

    internal fun closeOnRotation() {
        // Only the rotation-started mode closes when the device rotates away from landscape; the
        // other modes stay open.
        if (startupMode == "STARTUP_MODE_FROM_CONTROLS_OR_ROTATION") {
            close()
        }
    }

    override fun onStateChanged(state: ContentState) {
        if (state is ContentState.Completed) {
            close()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Teardown runs before the default back handling finishes the activity, so the player
        // state is restored either way the screen closes.
        prepareToClose()
        super.onBackPressed()
    }

    private fun close() {
        prepareToClose()
        finish()
    }

    private fun prepareToClose() {
        // The texture and ad views pushed for this screen are popped first, so the previous
        // surface is back on top before playback resumes or the player is released.
        playerManager.popLastTextureView()
        playerManager.popLastAdView()
        if (playerManager.adState is AdState.Ready) {
            playerManager.play()
        }
        destroyFullscreen()
    }

    override fun onControlClicked(control: Control) {
        when (control) {
            Control.Stop -> close()
            Control.FullscreenExit -> close()
            else -> { /* do nothing */ }
        }
    }

    internal fun onSystemUiVisibilityChange(visible: Boolean) {
        if (visible) {
            binding.fullscreenVideoView.controls.playerSkin?.show()
            // Controls reappear with the system bars, and both hide again after 3000 ms.
            systemUiManager.hideAfterDelay(this, 3000L)
        } else {
            binding.fullscreenVideoView.controls.playerSkin?.hide()
        }
    }
}
