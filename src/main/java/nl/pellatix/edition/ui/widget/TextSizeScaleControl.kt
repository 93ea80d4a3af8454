package nl.pellatix.edition.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import nl.pellatix.edition.R

/**
 * A slider between a small and a large "A" to pick the text size of the paper reader's articles;
 * its positions are the steps of the text size scale.
 */
class TextSizeScaleControl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {
    private val slider = SliderViewLookup(this)

    var onTextSizeChanged: ((Int) -> Unit)? = null
        private set
    var onStopTrackingTouch: ((Int) -> Unit)? = null
        private set

    val progress: Int
        get() = slider().progress

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(TextView(context).apply { id = R.id.textView_componentTextSizeScaleControl_small; text = "A" })
        addView(
            SeekBar(context).apply { id = R.id.seekBar_componentTextSizeScaleControl_slider },
            LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f),
        )
        addView(TextView(context).apply { id = R.id.textView_componentTextSizeScaleControl_large; text = "A" })
        SmallControlViewLookup(this)().textSize = SMALL_LABEL_SIZE_SP
        LargeControlViewLookup(this)().textSize = LARGE_LABEL_SIZE_SP
        slider().setOnSeekBarChangeListener(TextSizeScaleSeekBarListener(this))
    }

    /**
     * The number of steps between the smallest and the largest size.
     */
    fun setSteps(steps: Int) {
        slider().max = steps
    }

    fun setProgress(progress: Int) {
        slider().progress = progress
    }

    fun setOnTextSizeChanged(listener: (Int) -> Unit) {
        onTextSizeChanged = listener
    }

    fun setOnStopTrackingTouch(listener: (Int) -> Unit) {
        onStopTrackingTouch = listener
    }

    private companion object {
        const val SMALL_LABEL_SIZE_SP = 14f
        const val LARGE_LABEL_SIZE_SP = 22f
    }
}
