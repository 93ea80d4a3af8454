package nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.stack

import android.view.ViewGroup
import java.lang.ref.WeakReference
import nl.garnolin.mcdpg.amalia.player.common.stack.StackIndex

/**
 * An ad view group at its place in the stack, held weakly so a gone view is not kept alive.
 */
internal data class ViewGroupLayer(
    val index: StackIndex,
    val viewGroup: WeakReference<ViewGroup>,
)
