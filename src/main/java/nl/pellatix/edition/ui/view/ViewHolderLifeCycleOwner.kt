package nl.pellatix.edition.ui.view

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

/**
 * The lifecycle of one list item: it follows the parent's lifecycle while the item view is
 * attached, and stays at most CREATED while it is not. It is destroyed with the parent.
 */
class ViewHolderLifeCycleOwner(private val parentLifecycle: Lifecycle) : LifecycleOwner {
    private val registry = LifecycleRegistry(this)

    override val lifecycle: Lifecycle
        get() = registry

    var attached: Boolean = false
        set(value) {
            field = value
            update()
        }

    private val parentObserver = LifecycleEventObserver { _, _ -> update() }

    init {
        parentLifecycle.addObserver(parentObserver)
    }

    private fun update() {
        if (registry.currentState == Lifecycle.State.DESTROYED) return
        val parentState = parentLifecycle.currentState
        registry.currentState = when {
            parentState == Lifecycle.State.DESTROYED -> {
                parentLifecycle.removeObserver(parentObserver)
                Lifecycle.State.DESTROYED
            }
            attached -> parentState
            else -> minOf(parentState, Lifecycle.State.CREATED)
        }
    }
}
