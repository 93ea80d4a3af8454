package com.pspdfkit.internal.ui.inspector

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pspdfkit.R
import com.pspdfkit.ui.inspector.views.FontPickerInspectorView

/**
 * Provides [com.pspdfkit.internal.ui.inspector.FontSizeInspectorAdapter.FontSizeInspectorViewHolder]s for the
 * list of font sizes.
 */
internal class FontSizeInspectorAdapter(
    context: Context,
    private val parent: RecyclerView,
    initialFontSizes: List<Int>,
    selectedFontSize: Int?,
    private val unsupportedInitialValue: String?,
    private val listener: FontPickerInspectorView.FontSizePickerListener
) : RecyclerView.Adapter<FontSizeInspectorAdapter.FontSizeInspectorViewHolder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    private var selectedFontSize: Int? = selectedFontSize
    private val availableFontSizes: MutableList<Int> = initialFontSizes.toMutableList()

    init {
        // An unsupported initial value is shown as an extra UNSUPPORTED_VALUE (-1) entry at the start of the list,
        // labelled with that value.
        if (unsupportedInitialValue != null) {
            availableFontSizes.add(0, UNSUPPORTED_VALUE)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FontSizeInspectorViewHolder {
        val itemView = inflater.inflate(R.layout.pspdf__view_inspector_font_list_item, parent, false)
        return FontSizeInspectorViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return availableFontSizes.size
    }

    override fun onBindViewHolder(viewHolder: FontSizeInspectorViewHolder, position: Int) {
        val currentFontSize = availableFontSizes[position]
        // The unsupported entry at position 0 is checked even though selectedFontSize never equals
        // -1 at the start, so the value in use is marked as current.
        val checkmarkVisibility = if (currentFontSize == selectedFontSize || (currentFontSize == UNSUPPORTED_VALUE && position == 0)) View.VISIBLE else View.INVISIBLE
        viewHolder.fontSizeCheckmark.visibility = checkmarkVisibility

        viewHolder.fontSizeText.text = if (currentFontSize == UNSUPPORTED_VALUE) unsupportedInitialValue else "$currentFontSize"
        // The unsupported entry is shown disabled, but its click listener is still attached below.
        viewHolder.setEnabled(currentFontSize != UNSUPPORTED_VALUE)

        viewHolder.itemView.setOnClickListener {
            listener.onFontSelected(currentFontSize)

            // With no selection, index 0 is used, which is where the unsupported entry sits when
            // one exists. If the selected size is missing from the list, indexOf gives -1, nothing
            // is found, and notifyItemChanged(-1) runs.
            val currentSelection: Int = selectedFontSize?.let { availableFontSizes.indexOf(it) } ?: 0
            (parent.findViewHolderForAdapterPosition(currentSelection) as? FontSizeInspectorViewHolder)?.apply {
                // Remove any currently shown checkmark for the old selection.
                fontSizeCheckmark.visibility = View.INVISIBLE
                // shouldRemoveUnselectedItem is true only for the unsupported entry. Once the user
                // picks a real size, that entry is removed and every later position shifts down by
                // one.
                if (shouldRemoveUnselectedItem(currentSelection)) {
                    removeItem(currentSelection)
                }
            } ?: notifyItemChanged(currentSelection)

            // Held in a local val at bind time, so a click reports the size this row showed when
            // it was bound.
            selectedFontSize = currentFontSize
            viewHolder.fontSizeCheckmark.visibility = View.VISIBLE
        }
        viewHolder.itemView.tag = currentFontSize
    }

    fun shouldRemoveUnselectedItem(selectedFontSizeIndex: Int): Boolean {
        // Throws for an out-of-range index; in practice it is reached only with the position of a
        // holder that was found on screen.
        val selectedFontSize: Int = availableFontSizes[selectedFontSizeIndex]
        return selectedFontSize == UNSUPPORTED_VALUE
    }

    private fun removeItem(index: Int) {
        try {
            // Any exception here, such as an out-of-range index, is swallowed, which leaves the
            // list and the adapter unchanged.
            availableFontSizes.removeAt(index)
            notifyItemRemoved(index)
        } catch (e: Exception) {
            // Failures while removing the item are ignored.
        }
    }

    /**
     * Applies the enabled state to a [FontSizeInspectorViewHolder].
     *
     * @param viewHolder Holder to apply the state to.
     * @param enabled    Whether to set the holder as enabled or disabled.
     */
    private fun applyEnabledStateToViewHolder(viewHolder: FontSizeInspectorViewHolder, enabled: Boolean) {
        viewHolder.setEnabled(enabled)
    }

    //region Internal classes

    /**
     * Internal view holder.
     */
    internal class FontSizeInspectorViewHolder(root: View) : RecyclerView.ViewHolder(root) {
        val fontSizeText: TextView = root.findViewById(R.id.pspdf__font_view)
        val fontSizeCheckmark: ImageView = root.findViewById(R.id.pspdf__font_checkmark)

        fun isEnabled(): Boolean = itemView.isEnabled

        fun setEnabled(enabled: Boolean) {
            itemView.isEnabled = enabled
            if (enabled) {
                fontSizeText.setTypeface(null, Typeface.NORMAL)
                fontSizeText.alpha = 1.0f
                fontSizeCheckmark.alpha = 1.0f
            } else {
                fontSizeText.setTypeface(null, Typeface.ITALIC)
                fontSizeText.alpha = 0.5f
                fontSizeCheckmark.alpha = 0.5f
            }
        }
    }

    //endregion

    companion object {
        /**
         * -1 is reserved as a marker, so a real font size of -1 in initialFontSizes would be taken
         * for the unsupported entry.
         */
        const val UNSUPPORTED_VALUE: Int = -1
    }
}
