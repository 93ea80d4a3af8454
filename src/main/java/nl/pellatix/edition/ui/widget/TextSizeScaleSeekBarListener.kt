package nl.pellatix.edition.ui.widget

import android.widget.SeekBar

internal class TextSizeScaleSeekBarListener(
    private val control: TextSizeScaleControl
) : SeekBar.OnSeekBarChangeListener {
    /**
     * Ignores programmatic progress changes so setting the progress in code does not fire the
     * callback.
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        if (fromUser) {
            control.onTextSizeChanged?.invoke(progress)
        }
    }

    // Not used
    override fun onStartTrackingTouch(seekBar: SeekBar?) {}

    /**
     * Reports the control's progress, not the seek bar's, once the drag ends.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        control.onStopTrackingTouch?.invoke(control.progress)
    }
}
