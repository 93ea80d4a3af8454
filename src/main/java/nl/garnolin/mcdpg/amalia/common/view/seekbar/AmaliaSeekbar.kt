/*
 * Draws a horizontal seekbar as three stacked bars and a thumb circle, all scaled against max, and
 * turns touches into progress values sent to an OnSeekChangeListener. Drawing and touch share one
 * span: it runs from the left padding plus the thumb radius to the width minus the right padding
 * and the thumb radius, so the thumb is never cut off at either end. Each setter for values,
 * colors, corners or the thumb invalidates the view to redraw it.
 */
package nl.garnolin.mcdpg.amalia.common.view.seekbar

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.annotation.ColorInt

/**
 * A seekbar with a track, a buffered (secondary) part, a played part and a thumb. The user can
 * drag it only when [setUserSeekAble] allowed it.
 */
class AmaliaSeekbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    private val density = resources.displayMetrics.density
    /**
     * Sizes are in pixels: at density 2 the track is 6 px high and the thumb radius is 12 px.
     */
    private val trackHeight = 3 * density
    private val thumbRadius = 6 * density
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.LTGRAY }
    private val secondaryPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }

    private var listener: OnSeekChangeListener? = null
    private var isUserSeekable = true
    private var isThumbHidden = false
    private var hasRoundedCorners = false

    /**
     * Changing max leaves progress as it is; drawing still clamps the fraction to the bar.
     */
    var max: Long = 0
        set(value) {
            field = value
            invalidate()
        }

    /**
     * Clamped to the range 0 to max: with max 100, setting 150 stores 100 and setting -5 stores 0,
     * and a negative max gives 0.
     */
    var progress: Long = 0
        set(value) {
            field = value.coerceIn(0, max.coerceAtLeast(0))
            invalidate()
        }

    /**
     * In the same units as max and not clamped here; xOf clamps it when drawing.
     */
    var secondaryProgress: Float = 0f
        set(value) {
            field = value
            invalidate()
        }

    fun setOnSeekChangeListener(listener: OnSeekChangeListener?) {
        this.listener = listener
    }

    fun setUserSeekAble(isUserSeekable: Boolean) {
        this.isUserSeekable = isUserSeekable
    }

    fun hideThumb(shouldHideThumb: Boolean) {
        isThumbHidden = shouldHideThumb
        invalidate()
    }

    fun setRoundedCorners(roundedCorners: Boolean) {
        hasRoundedCorners = roundedCorners
        invalidate()
    }

    fun setColors(
        @ColorInt progressColor: Int,
        @ColorInt thumbColor: Int,
        @ColorInt secondaryProgressColor: Int,
        @ColorInt trackColor: Int,
    ) {
        progressPaint.color = progressColor
        thumbPaint.color = thumbColor
        secondaryPaint.color = secondaryProgressColor
        trackPaint.color = trackColor
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Height is the thumb diameter plus the vertical padding, limited by the parent's spec;
        // width uses the spec or the suggested minimum.
        val height = resolveSize((thumbRadius * 2).toInt() + paddingTop + paddingBottom, heightMeasureSpec)
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), height)
    }

    override fun onDraw(canvas: Canvas) {
        val start = paddingLeft + thumbRadius
        val end = width - paddingRight - thumbRadius
        val centerY = height / 2f
        val top = centerY - trackHeight / 2
        val bottom = centerY + trackHeight / 2
        // Half the track height turns the bar ends into half circles.
        val corner = if (hasRoundedCorners) trackHeight / 2 else 0f
        // Drawn in the order track, buffered, played, so the played bar covers the buffered one.
        canvas.drawRoundRect(start, top, end, bottom, corner, corner, trackPaint)
        canvas.drawRoundRect(start, top, xOf(secondaryProgress, start, end), bottom, corner, corner, secondaryPaint)
        val progressX = xOf(progress.toFloat(), start, end)
        canvas.drawRoundRect(start, top, progressX, bottom, corner, corner, progressPaint)
        if (!isThumbHidden) canvas.drawCircle(progressX, centerY, thumbRadius, thumbPaint)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false lets the touch go to other views while seeking is off or the view is
        // disabled.
        if (!isUserSeekable || !isEnabled) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Stops a scrolling parent from taking over the drag.
                parent?.requestDisallowInterceptTouchEvent(true)
                listener?.onStartTrackingTouch(this)
                seekTo(event.x)
            }
            MotionEvent.ACTION_MOVE -> seekTo(event.x)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                seekTo(event.x)
                listener?.onStopTrackingTouch(this)
            }
        }
        // Consumes every event of the gesture, so the later moves and the up event arrive here.
        return true
    }

    private fun seekTo(x: Float) {
        val start = paddingLeft + thumbRadius
        val end = width - paddingRight - thumbRadius
        // Example: padding 0, thumb radius 12 and width 224 give start 12 and end 212. A touch at
        // 112 gives fraction 0.5, which is progress 500 with max 1000. A span of zero width gives
        // 0.
        val fraction = if (end > start) ((x - start) / (end - start)).coerceIn(0f, 1f) else 0f
        // toLong truncates toward zero, and the progress setter clamps the result again.
        progress = (fraction * max).toLong()
        // Reported on down, on every move and on up, each time marked as coming from the user.
        listener?.onSeeking(SeekParams(this, progress, fromUser = true))
    }

    /**
     * With max at 0 or below, every value is drawn at the start.
     */
    private fun xOf(value: Float, start: Float, end: Float): Float =
        if (max > 0) start + (end - start) * (value / max).coerceIn(0f, 1f) else start
}
