package nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.stack

import android.view.TextureView
import java.lang.ref.WeakReference
import java.util.NoSuchElementException
import java.util.SortedMap
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaNoSuchElementException
import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor
import nl.garnolin.mcdpg.amalia.player.common.stack.StackIndex
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.PlayerManagerLegacy

/**
 * Tracks texture views by zIndex and hands the topmost live one to the player.
 */
internal class TextureViewStackManager(
    private val playerManager: PlayerManagerLegacy,
    private val monitor: Monitor
) {

    private val stack: SortedMap<Int, TextureViewLayer> = sortedMapOf()

    fun addToStack(index: StackIndex, textureView: TextureView) {
        // An existing zIndex keeps its first texture view; a later view for the same zIndex is
        // dropped, but rebind still runs.
        if (!stack.contains(index.zIndex)) {
            // There is no TextureView with this Zlevel in the stack yet
            stack[index.zIndex] = TextureViewLayer(index, WeakReference(textureView))
        }
        rebind()
    }

    fun popLast() {
        try {
            // An empty stack is only reported to the monitor; rebind still runs afterwards.
            val lastKey: Int = stack.lastKey() // NoSuchElementException when empty
            stack.remove(lastKey)
        } catch (e: NoSuchElementException) {
            monitor.sendException(AmaliaNoSuchElementException(e.message ?: ""))
        }
        rebind()
    }

    fun rebind() {
        // Does nothing when the stack is empty, the top view was collected, or no player exists
        // yet.
        val topTextureView = getTopTextureView() ?: return
        val player = playerManager.player ?: return
        player.textureView = topTextureView
    }

    private fun getTopTextureView(): TextureView? {
        return if (stack.isNotEmpty()) {
            stack[stack.lastKey()]?.textureView?.get() as? TextureView
        } else {
            null
        }
    }

    class Factory(private val monitor: Monitor) {

        fun create(playerManager: PlayerManagerLegacy): TextureViewStackManager {
            return TextureViewStackManager(playerManager = playerManager, monitor = monitor)
        }
    }
}
