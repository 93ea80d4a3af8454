/*
 * Holds one item's data binding along with its context and adapter, and can report clicks on the
 * item's root view as positions.
 */
package nl.garnolin.mcdpg.amalia.common.view.recycler

import android.content.Context
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * Holds the data binding of one item of a [BaseRecyclerAdapter].
 */
class BaseViewHolder<T : ViewDataBinding>(
    val binding: T,
    val context: Context,
    val adapter: BaseRecyclerAdapter,
) : RecyclerView.ViewHolder(binding.root) {

    fun setOnRecyclerClickListener(listener: OnRecyclerClickListener) {
        // The position is read at click time, so it follows moves in the list.
        binding.root.setOnClickListener { listener.onRecyclerClick(bindingAdapterPosition) }
    }
}
