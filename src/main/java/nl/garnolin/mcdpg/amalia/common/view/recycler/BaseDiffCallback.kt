/*
 * Lets DiffUtil compare two lists of item wrappers: rows match when their contentId is equal, and
 * a matched row rebinds only when its contentHash changed.
 */
package nl.garnolin.mcdpg.amalia.common.view.recycler

import androidx.recyclerview.widget.DiffUtil
import nl.garnolin.mcdpg.amalia.common.view.recycler.wrapper.BaseItemWrapper

/**
 * Compares item wrappers by their content id and content hash.
 */
class BaseDiffCallback(
    private val oldData: List<BaseItemWrapper<*>>,
    private val newData: List<BaseItemWrapper<*>>,
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int = oldData.size

    override fun getNewListSize(): Int = newData.size

    /**
     * DiffUtil passes only positions within the sizes returned above.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldData[oldItemPosition].contentId() == newData[newItemPosition].contentId()

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldData[oldItemPosition].contentHash() == newData[newItemPosition].contentHash()
}
