/*
 * Keeps a list of page thumbnails and one selected position for a RecyclerView adapter. Each row
 * binding is created with the shared click callback and the lifecycle owner. On binding, a holder
 * gets its item, its position and the selected position, so the holder itself decides whether that
 * row is marked. Both setters replace the state and then redraw every row.
 */
package nl.pellatix.edition.ui.cnv

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import nl.pellatix.domain.cnv.pdf.data.enity.CnvNavigationItem
import nl.pellatix.edition.databinding.ListItemCnvNavigationBinding
import nl.pellatix.edition.ui.view.LifeCycleAwareAdapter

/**
 * The page thumbnails of the overview, with the current page marked.
 */
class CnvNavigationAdapter(
    private val lifecycleOwner: LifecycleOwner,
    private val callback: CnvNavigationItemCallback,
) : LifeCycleAwareAdapter<CnvNavigationViewHolder>() {
    /**
     * Starts empty, so getItemCount is 0 and no rows exist until setData is called.
     */
    private var items: List<CnvNavigationItem> = emptyList()
    /**
     * Not checked against the size of items; it defaults to 0, the first row.
     */
    private var selectedItem: Int = 0

    fun setData(items: List<CnvNavigationItem>) {
        this.items = items
        notifyDataSetChanged()
    }

    /**
     * Redrawing all rows matters here: the row that was marked must lose its mark and the new row
     * must gain it.
     */
    fun setSelectedItem(position: Int) {
        selectedItem = position
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CnvNavigationViewHolder {
        val binding = ListItemCnvNavigationBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        binding.callback = callback
        return CnvNavigationViewHolder(lifecycleOwner, binding)
    }

    override fun onBindViewHolder(holder: CnvNavigationViewHolder, position: Int) {
        holder.bind(items[position], position, selectedItem)
    }

    override fun getItemCount(): Int = items.size
}
