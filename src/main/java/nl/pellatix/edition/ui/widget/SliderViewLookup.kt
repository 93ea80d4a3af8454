package nl.pellatix.edition.ui.widget

import android.widget.SeekBar
import nl.pellatix.edition.R

/**
 * Looks up the slider each time it is invoked instead of caching it.
 */
internal class SliderViewLookup(
    private val control: TextSizeScaleControl
) : () -> SeekBar {
    override fun invoke(): SeekBar =
        control.findViewById<SeekBar>(R.id.seekBar_componentTextSizeScaleControl_slider)
}
