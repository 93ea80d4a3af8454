package nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.stack

import android.view.TextureView
import java.lang.ref.WeakReference
import nl.garnolin.mcdpg.amalia.player.common.stack.StackIndex

/**
 * A texture view at its place in the stack, held weakly so a gone view is not kept alive.
 */
internal data class TextureViewLayer(
    val index: StackIndex,
    val textureView: WeakReference<TextureView>,
)
