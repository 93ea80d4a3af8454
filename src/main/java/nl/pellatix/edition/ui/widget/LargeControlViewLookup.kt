package nl.pellatix.edition.ui.widget

import android.widget.TextView
import nl.pellatix.edition.R

/**
 * Looks up the large text view each time it is invoked instead of caching it.
 */
internal class LargeControlViewLookup(
    private val control: TextSizeScaleControl
) : () -> TextView {
    override fun invoke() =
        control.findViewById<TextView>(R.id.textView_componentTextSizeScaleControl_large)
}
