package nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.stack

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.ads.interactivemedia.v3.api.FriendlyObstruction
import com.google.ads.interactivemedia.v3.api.FriendlyObstructionPurpose
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import java.lang.ref.WeakReference
import java.util.NoSuchElementException
import java.util.SortedMap
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaNoSuchElementException
import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor
import nl.garnolin.mcdpg.amalia.player.common.stack.StackIndex
import nl.garnolin.mcdpg.amalia.player.legacy.engine.ads.skin.AdSkin
import nl.garnolin.mcdpg.amalia.player.legacy.engine.ads.view.AdRenderer
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.PlayerManagerLegacy
import nl.garnolin.mcdpg.amalia.util.platform.ext.forceLayoutChildren

/**
 * Keeps ad views keyed by zIndex and always hosts the single AdRenderer inside the view group with
 * the highest zIndex.
 */
internal class AdViewStackManager(
    private val playerManager: PlayerManagerLegacy,
    private val monitor: Monitor,
    private val context: Context
) {

    /**
     * Sorted by zIndex, so lastKey() is always the topmost layer.
     */
    private val stack: SortedMap<Int, ViewGroupLayer> = sortedMapOf()
    
    private var _adRenderer: AdRenderer? = null

    /**
     * Created lazily on first access and reused afterwards, so every layer shares one renderer
     * instance.
     */
    val adRenderer: AdRenderer
        get() {
            var adRenderer = _adRenderer
            if (adRenderer == null) {
                adRenderer = AdRenderer(context)
                _adRenderer = adRenderer
            }
            return adRenderer
        }
    
    private val adSkinContainer: FrameLayout
        get() = adRenderer.adSkinContainer
    
    val adOverlayContainer: ViewGroup
        get() = adRenderer.binding.adOverlayContainer
    
    private val adSkin: AdSkin?
        get() = adRenderer.adSkin
    
    val friendlyObstructions: List<FriendlyObstruction>
        get() {
            val adFriendlyObstructions = adSkin?.provideFriendlyObstructions() ?: emptyList()
            // The skin's own obstructions come first, then the skin container is always appended
            // as a controls obstruction, so the list is never empty.
            return adFriendlyObstructions + ImaSdkFactory.getInstance().createFriendlyObstruction(
                adSkinContainer,
                FriendlyObstructionPurpose.VIDEO_CONTROLS,
                "This is the players container for its controls"
            )
        }

    private val topViewGroup: ViewGroup?
        get() {
            return if (stack.isNotEmpty()) {
                // Layers hold weak references, so this is null once the top view group has been
                // collected; rebind then does nothing.
                stack[stack.lastKey()]?.viewGroup?.get() as? ViewGroup
            } else {
                null
            }
        }

    /**
     * Adds the view to the stack if its unique. If a layer with the view's zIndex already exists, the view isn't added
     * and only a rebind will happen.
     *
     * @param index the stack index containing the zIndex
     * @param viewGroup the adView being added to the stack
     */
    fun addToStack(index: StackIndex, viewGroup: ViewGroup) {
        // A second view with an existing zIndex is ignored and the first one stays registered, yet
        // a rebind still runs.
        if (!stack.contains(index.zIndex)) {
            // There is no AdView with this Zlevel in the stack yet
            stack[index.zIndex] = ViewGroupLayer(index, WeakReference(viewGroup))
        }
        rebind()
    }

    fun popLast() {
        try {
            // On an empty stack the exception is only reported to the monitor, and rebind still
            // runs.
            val lastKey: Int = stack.lastKey() // NoSuchElementException when empty
            stack.remove(lastKey)
        } catch (e: NoSuchElementException) {
            monitor.sendException(AmaliaNoSuchElementException(e.message ?: ""))
        }
        rebind()
    }

    private fun rebind() {
        // With no live top view group the renderer stays wherever it currently is.
        val topViewGroup = topViewGroup ?: return
        adRenderer.let { adRenderer ->
            val currentParent = adRenderer.parent as? ViewGroup
            // A view can only have one parent, so the renderer is detached from its previous layer
            // before being added to the new top.
            currentParent?.removeView(adRenderer)
            // Clears every child of the top view group, so the renderer becomes its only child.
            topViewGroup.removeAllViews()
            topViewGroup.addView(adRenderer)
            topViewGroup.forceLayoutChildren()
            // Binding happens after attaching, so the renderer is bound to the player while inside
            // its new parent.
            adRenderer.bind(playerManager)
        }
    }
}
