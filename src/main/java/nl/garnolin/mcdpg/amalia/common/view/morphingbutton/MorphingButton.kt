/*
 * Fills the view with a rounded rectangle whose corner radius follows the chosen Shape: an oval
 * uses half the shorter side, and rounded corners use their own radius. setCornerRadius can
 * animate from the old radius to the new one, while a size change jumps straight to the target.
 */
package nl.garnolin.mcdpg.amalia.common.view.morphingbutton

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View

/**
 * A button background that morphs between an oval and a rounded rectangle.
 */
class MorphingButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    private val paint = DefaultPaint()
    private var shape: Shape = DefaultRoundedCorners(context)()
    /**
     * Null before the view has a size; onDraw then falls back to the target, or to 0.
     */
    private var radius: Float? = null
    private var animator: ValueAnimator? = null

    /**
     * Changes the shape to [newCornerRadius], gradually when [animate] is set.
     */
    fun setCornerRadius(newCornerRadius: Shape, animate: Boolean) {
        shape = newCornerRadius
        // Cancelled first so an old animation cannot overwrite the new radius.
        animator?.cancel()
        val from = radius
        val to = targetRadius()
        // Animates only when both ends are known and differ; otherwise the radius is set at once,
        // to null before layout.
        if (animate && from != null && to != null && from != to) {
            animator = ValueAnimator.ofFloat(from, to).apply {
                addUpdateListener {
                    radius = it.animatedValue as Float
                    invalidate()
                }
                start()
            }
        } else {
            radius = to
            invalidate()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        animator?.cancel()
        radius = targetRadius()
    }

    override fun onDraw(canvas: Canvas) {
        val cornerRadius = radius ?: targetRadius() ?: 0f
        canvas.drawRoundRect(0f, 0f, width.toFloat(), height.toFloat(), cornerRadius, cornerRadius, paint)
    }

    /**
     * Null until the view has a size.
     */
    private fun targetRadius(): Float? {
        if (width == 0 || height == 0) return null
        return when (val current = shape) {
            // Example: a 200 by 80 view gives 40, so the short ends become half circles.
            Shape.Oval -> minOf(width, height) / 2f
            is Shape.RoundedCorners -> current.radius
        }
    }

    sealed class Shape {
        object Oval : Shape()

        data class RoundedCorners(val radius: Float) : Shape()
    }
}
