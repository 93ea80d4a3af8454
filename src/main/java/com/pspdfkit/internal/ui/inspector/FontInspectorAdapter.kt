package com.pspdfkit.internal.ui.inspector

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pspdfkit.R
import com.pspdfkit.internal.utilities.LocalizationUtils
import com.pspdfkit.ui.fonts.Font
import com.pspdfkit.ui.inspector.views.FontPickerInspectorView

/**
 * Adapter for the list of fonts shown by the font picker.
 */
internal open class FontInspectorAdapter(
    val context: Context,
    private val parent: RecyclerView,
    initialFonts: List<Font>,
    defaultFont: Font,
    private val listener: FontPickerInspectorView.FontPickerListener
) : RecyclerView.Adapter<FontInspectorAdapter.FontInspectorViewHolder>() {

    /**
     * Mutable copy so that removeItem can drop entries without touching the caller's list.
     */
    private val availableFonts: MutableList<Font> = initialFonts.toMutableList()
    /**
     * Compared with equals in onBindViewHolder to place the checkmark; it need not be one of
     * availableFonts.
     */
    private var selectedFont: Font = defaultFont
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    fun getFontAtPosition(position: Int): Font? {
        // Returns null for any out-of-range position, including negative ones, instead of
        // throwing.
        return if (availableFonts.getOrNull(position) != null) availableFonts[position] else null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FontInspectorViewHolder {
        val itemView = inflater.inflate(R.layout.pspdf__view_inspector_font_list_item, parent, false)
        return FontInspectorViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return availableFonts.size
    }

    /**
     * @return true if the specified font item should be enabled, i.e. not greyed-out and checkable by the user.
     */
    open fun isItemEnabled(font: Font): Boolean {
        // Only fonts with a loaded typeface can be selected.
        return font.defaultTypeface != null
    }

    /**
     * Called by [onBindViewHolder] when a [FontInspectorViewHolder] is
     * either being enabled or disabled.
     *
     * @param viewHolder the view to apply the operation to
     * @param enable whether it should be enabled or disabled.
     * @param font   the [com.pspdfkit.ui.fonts.Font] to be shown in this holder that is being enabled or disabled.
     */
    open fun enableViewHolderItem(viewHolder: FontInspectorViewHolder, enable: Boolean, font: Font) {
        if (enable) {
            viewHolder.fontText.text = font.name
            viewHolder.fontText.alpha = 1.0f
            viewHolder.itemView.isEnabled = true
        } else {
            viewHolder.fontText.text = getUnsupportedFontText(viewHolder.fontText, font)
            viewHolder.fontText.alpha = 0.5f
            viewHolder.itemView.isEnabled = false
        }
    }

    /**
     * Override this to provide custom text to be shown for fonts that are not available.
     *
     * @param view The label used to display the font name.
     * @param font Font to be displayed.
     * @return The text to be displayed in place of the font name.
     */
    open fun getUnsupportedFontText(view: View, font: Font): String =
        LocalizationUtils.getLocalizedString(context, R.string.pspdf__font_missing, view, font.name)

    override fun onBindViewHolder(viewHolder: FontInspectorViewHolder, position: Int) {
        val font = availableFonts[position]

        // Set before enableViewHolderItem so that overrides see the typeface already applied; a
        // null typeface falls back to the view's default.
        viewHolder.fontText.typeface = font.defaultTypeface
        val fontIsEnabled = isItemEnabled(font)
        enableViewHolderItem(viewHolder, fontIsEnabled, font)

        // Add the checkmark if the font is selected.
        viewHolder.fontCheckmark.visibility = if (font == selectedFont) View.VISIBLE else View.INVISIBLE

        // Disabled rows get no new click listener, but a recycled holder keeps the one it was last
        // bound with, so its isEnabled = false is what keeps it unclickable.
        if (fontIsEnabled) {
            viewHolder.itemView.setOnClickListener {
                listener.onFontSelected(font)

                // indexOf returns -1 when the previous selection is not in the list;
                // findViewHolderForAdapterPosition then finds nothing and notifyItemChanged(-1) is
                // called instead.
                val currentSelection = availableFonts.indexOf(selectedFont)
                (parent.findViewHolderForAdapterPosition(currentSelection) as? FontInspectorViewHolder)?.apply {
                    // Remove any currently shown checkmark for the old selection.
                    fontCheckmark.visibility = View.INVISIBLE
                    // Runs only when the old selection's holder is on screen; an off-screen old
                    // selection is refreshed through notifyItemChanged instead and is never
                    // removed here.
                    if (shouldRemoveUnselectedItem(currentSelection)) {
                        removeItem(currentSelection)
                    }
                } ?: notifyItemChanged(currentSelection)

                // Update to the new selection.
                selectedFont = font
                // Updates this holder directly rather than rebinding it, so the checkmark shows at
                // once.
                viewHolder.fontCheckmark.visibility = View.VISIBLE
            }
        }
        // The tag lets callers map a row view back to its font.
        viewHolder.itemView.tag = font
    }

    open fun shouldRemoveUnselectedItem(selectedFontIndex: Int): Boolean = false

    private fun removeItem(index: Int) {
        try {
            availableFonts.removeAt(index)
            notifyItemRemoved(index)
        } catch (e: Exception) {
            // Failures while removing the item are ignored.
        }
    }

    //region Internal classes
    internal class FontInspectorViewHolder(root: View) : RecyclerView.ViewHolder(root) {
        val fontText: TextView = root.findViewById(R.id.pspdf__font_view)
        val fontCheckmark: View = root.findViewById(R.id.pspdf__font_checkmark)
        val fontImage: ImageView = root.findViewById(R.id.pspdf__fontname_image)
    }
    //endregion
}
