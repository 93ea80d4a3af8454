package nl.garnolin.mcdpg.amalia.video.ui.view.ad

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.AttrRes
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinComponent
import nl.garnolin.mcdpg.amalia.player.common.stack.StackIndex
import nl.garnolin.mcdpg.amalia.player.common.ui.IVideoViewContainer
import nl.garnolin.mcdpg.amalia.player.compat.playermanager.PlayerManager
import nl.garnolin.mcdpg.amalia.player.compat.playermanagerpool.PlayerManagerPool
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.AdMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.state.listener.DefaultStateListener
import nl.garnolin.mcdpg.amalia.video.ui.databinding.McdpgAdVideoviewContainerBinding
import org.koin.core.component.inject

/**
 * Ad container view that hosts the ad video of its player manager.
 */
internal open class AdVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), IVideoViewContainer, DefaultStateListener, AmaliaKoinComponent {

    open var playerKey: String = ""

    /**
     * Inflated into this view with attachToParent set, so the container is a child from
     * construction.
     */
    private val binding = McdpgAdVideoviewContainerBinding.inflate(LayoutInflater.from(context), this, true)

    private val playerManagerPool: PlayerManagerPool by inject()

    /**
     * Source of the media to be played. Setting a source hands it to the player manager and attaches the ad view;
     * clearing it releases the player manager.
     */
    open var source: AdMediaSource? = null
        set(value) {
            val previousSource = field
            field = value
            // The pool is looked up from source, so the manager used below for a new source is the
            // one keyed by the value just stored; clearing releases the previous source's manager.
            val adSource = source
            @Suppress("TooGenericExceptionCaught")
            if (adSource != null) {
                try {
                    playerManager.setSource(adSource)
                    // The ad view is attached only after setSource succeeds; a failing setSource
                    // skips it.
                    bind()
                } catch (e: Exception) {
                    // Failures while setting the source or attaching the ad view go to the player
                    // manager instead of crashing the setter.
                    playerManager.onException(e)
                }
            } else {
                playerManagerPool.getLegacyPlayerVideo(previousSource?.uniqueIdentifier ?: "game-ad").release()
            }
        }

    val playerManager: PlayerManager
        get() {
            // With no source, every view falls back to the shared "game-ad" key, so release() on a
            // cleared view releases that shared manager.
            val key = source?.uniqueIdentifier ?: "game-ad"
            return playerManagerPool.getLegacyPlayerVideo(key)
        }

    private fun bind() {
        playerManager.addAdView(StackIndex.EMBED, binding.adVideoViewContainer)
    }
}
