package nl.garnolin.mcdpg.amalia.video.ui.view.video

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.AttrRes
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinComponent
import nl.garnolin.mcdpg.amalia.player.common.stack.StackIndex
import nl.garnolin.mcdpg.amalia.player.compat.playermanager.PlayerManager
import nl.garnolin.mcdpg.amalia.player.compat.playermanagerpool.PlayerManagerPool
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.resolve.SourceResolverCallback
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.AmaliaMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.state.listener.DefaultStateListener
import nl.garnolin.mcdpg.amalia.video.ui.databinding.McdpgVideoviewContainerBinding
import org.koin.core.component.inject

/**
 * Class that holds a reference to the current [PlayerManager] as well as the TextureView so a specific media source can be rendered.
 */
class VideoView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), DefaultStateListener, AmaliaKoinComponent {

    private val playerManagerPool: PlayerManagerPool by inject()

    /**
     * The reference to the PlayerManager instance that is bound to the view
     */
    var playerManager: PlayerManager? = null

    /**
     * The [AmaliaMediaSource] that is bound to the view
     */
    var source: AmaliaMediaSource? = null
        private set

    // Read only when binding, so a change takes effect on the next non-null setSource.
    var stackIndex: StackIndex = StackIndex.EMBED

    // Inflated with attachToParent true, so the layout becomes a child of this frame on
    // construction.
    private val binding: McdpgVideoviewContainerBinding = McdpgVideoviewContainerBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Sets the [AmaliaMediaSource] that should be played.
     *
     * @param src the mediaSource
     * @param callback the callback used while resolving the source
     */
    fun setSource(src: AmaliaMediaSource?, callback: SourceResolverCallback?) {
        val previousSource = source
        source = src
        if (src != null) {
            // The pool is keyed by the source's unique identifier, so the same source maps to the
            // same player manager; a null result leaves no manager bound and skips listener and
            // source setup.
            val previousManager = playerManager
            playerManager = playerManagerPool.getLegacyPlayerVideo(src.uniqueIdentifier)?.apply {
                addStateListener(this@VideoView)
            }.also {
                // The listener is added before the source is set so state changes raised while
                // resolving reach this view.
                it?.setSource(src, callback)
            }
            // The pool hands out a new wrapper on every call, so a different manager is told by
            // the source's key, not by identity.
            if (previousManager != null && previousSource != null &&
                previousSource.uniqueIdentifier != src.uniqueIdentifier
            ) {
                previousManager.removeStateListener(this)
                previousManager.release()
            }
            // Binding runs after the source is set; with no manager it does nothing.
            bind()
        } else {
            playerManager?.removeStateListener(this)
            playerManager?.release()
        }
    }

    private fun bind() {
        playerManager?.updateTextureView(stackIndex, binding.videoLayer)
    }

    /**
     * Removes itself from the state listeners of the player manager and releases the player manager
     */
    fun release() {
        playerManager?.removeStateListener(this)
        playerManager?.release()
    }
}
