package nl.pellatix.edition.ui.view

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

/**
 * Exposes a per-item lifecycle tied to the parent owner and to whether the item view is attached.
 */
abstract class LifeCycleAwareViewHolder(
    parentLifecycleOwner: LifecycleOwner,
    itemView: View,
    private val lifeCycleOwner: ViewHolderLifeCycleOwner = ViewHolderLifeCycleOwner(
        parentLifecycleOwner.lifecycle
    )
) :
    RecyclerView.ViewHolder(itemView), LifecycleOwner by lifeCycleOwner {

    /**
     * Driven by LifeCycleAwareAdapter on window attach and detach.
     */
    fun handleAttachStateChange(attached: Boolean) {
        lifeCycleOwner.attached = attached
    }
}
