package nl.garnolin.mcdpg.amalia.video.ui.view.idle

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.AttrRes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.player.compat.playermanager.PlayerManager
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.resolve.SourceResolverCallback
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.AmaliaMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.VideoAmaliaMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.state.ext.isShowingAd
import nl.garnolin.mcdpg.amalia.player.legacy.state.listener.DefaultStateListener
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.ContentState
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import nl.garnolin.mcdpg.amalia.video.ui.databinding.McdpgIdleViewBinding
import nl.garnolin.mcdpg.amalia.video.ui.view.combined.ControlledVideoView

class IdleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), DefaultStateListener {
    /**
     * Resolved lazily so Koin is only required when a click needs to launch the auth check, not at
     * inflation.
     */
    private val mainDispatcher: CoroutineDispatcher by lazy {
        val koin = AmaliaKoinContext.instance.requireKoin("Inject koin instances")
        koin.scopeRegistry.rootScope.get(
            clazz = CoroutineDispatcher::class,
            qualifier = AmaliaKoinQualifierUtilKotlin.mainDispatcher,
            parameters = null
        )
    }

    var controlledVideoView: ControlledVideoView? = null
    var source: VideoAmaliaMediaSource? = null

    private val binding: McdpgIdleViewBinding = McdpgIdleViewBinding.inflate(LayoutInflater.from(context), this, true)

    @Suppress("Unused")
    @JvmName("setControlledVideoViewKt")
    fun setControlledVideoView(controlledVideoView: ControlledVideoView) {
        this.controlledVideoView = controlledVideoView
        // Registers for state changes only if the video view already exposes a player manager;
        // otherwise this view never receives state updates.
        playerManager?.addStateListener(this)
    }

    @Suppress("Unused")
    @JvmName("setSourceKt")
    fun setSource(
        source: VideoAmaliaMediaSource?,
        preAutoPlayCheck: (suspend (PlayerManager) -> Boolean)?,
        playWithAuthCheck: (suspend (PlayerManager) -> Unit)?
    ) {
        // The two callbacks are passed along on each click, so the values set here are the ones
        // used at click time.
        this.source = source
        this.playWithAuthCheck = playWithAuthCheck
        this.preAutoPlayCheck = preAutoPlayCheck
    }

    private var playWithAuthCheck: (suspend (PlayerManager) -> Unit)? = null
    private var preAutoPlayCheck: (suspend (PlayerManager) -> Boolean)? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The click listener is set on every attach, replacing any previous one rather than
        // stacking.
        binding.root.setOnClickListener {
            controlledVideoView?.setSource(
                source,
                callback = object : SourceResolverCallback {
                    override fun onSourceResolved(source: AmaliaMediaSource?) {
                        // Only video sources start playback; a null or other resolved source
                        // leaves the player untouched.
                        if (source !is VideoAmaliaMediaSource) {
                            return
                        }

                        // Without an auth check the resolved video starts playing directly; with
                        // one, starting playback is left to the check.
                        if (playWithAuthCheck == null) {
                            controlledVideoView
                                ?.playerManager
                                ?.play()
                        } else {
                            controlledVideoView?.playerManager?.let {
                                // The scope is created per call and never cancelled here, so the
                                // check keeps running after the view detaches.
                                CoroutineScope(mainDispatcher).launch {
                                    playWithAuthCheck?.invoke(it)
                                }
                            }
                        }
                    }
                },
                preAutoPlayCheck = preAutoPlayCheck,
                playWithAuthCheck = playWithAuthCheck
            )
        }
    }

    /**
     * Must be called to drop the state listener, since attaching and detaching the view never
     * remove it.
     */
    fun release() {
        playerManager?.removeStateListener(this)
    }

    /**
     * Null until a controlled video view with a player manager is set.
     */
    val playerManager: PlayerManager?
        get() = controlledVideoView
            ?.videoView
            ?.playerManager

    // Only shown while the content is idle and no ad is playing
    override fun onStateChanged(state: ContentState) {
        if (state.isShowingAd() || state !is ContentState.Idle) {
            binding.root.visibility = GONE
        } else {
            binding.root.visibility = VISIBLE
        }
    }
}
