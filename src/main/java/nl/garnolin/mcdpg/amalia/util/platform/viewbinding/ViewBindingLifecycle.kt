package nl.garnolin.mcdpg.amalia.util.platform.viewbinding

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/**
 * The lifecycle a view binding lives in; it tells when the binding must be dropped.
 */
fun interface ViewBindingLifecycle {
    fun addOnDestroyListener(listener: () -> Unit)

    companion object {
        fun of(lifecycle: Lifecycle) = ViewBindingLifecycle { listener ->
            lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    owner.lifecycle.removeObserver(this)
                    listener()
                }
            })
        }
    }
}
