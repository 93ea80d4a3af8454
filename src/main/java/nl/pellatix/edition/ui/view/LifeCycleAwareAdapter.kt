package nl.pellatix.edition.ui.view

import androidx.recyclerview.widget.RecyclerView

/**
 * Forwards RecyclerView attach and detach events to each holder's lifecycle.
 */
abstract class LifeCycleAwareAdapter<VH: LifeCycleAwareViewHolder> :
    RecyclerView.Adapter<VH>() {

    override fun onViewAttachedToWindow(holder: VH) {
        super.onViewAttachedToWindow(holder)
        // Called after super so the base adapter handles the event first.
        holder.handleAttachStateChange(true)
    }

    override fun onViewDetachedFromWindow(holder: VH) {
        super.onViewDetachedFromWindow(holder)
        holder.handleAttachStateChange(false)
    }
}
