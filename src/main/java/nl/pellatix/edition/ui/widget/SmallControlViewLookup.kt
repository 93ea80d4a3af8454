package nl.pellatix.edition.ui.widget

import android.widget.TextView
import nl.pellatix.edition.R

/**
 * Looks up the small text view each time it is invoked instead of caching it.
 */
internal class SmallControlViewLookup(
    private val control: TextSizeScaleControl
) : () -> TextView {
    override fun invoke() =
        control.findViewById<TextView>(R.id.textView_componentTextSizeScaleControl_small)
}
