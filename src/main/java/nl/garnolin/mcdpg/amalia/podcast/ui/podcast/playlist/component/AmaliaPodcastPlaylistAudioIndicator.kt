package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import androidx.annotation.AttrRes
import androidx.annotation.ColorInt

import kotlin.jvm.JvmOverloads
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin

import nl.garnolin.mcdpg.amalia.podcast.ui.R

/**
 * Animated audio indicator that draws a row of bars, or dots when stopped.
 */
public class AmaliaPodcastPlaylistAudioIndicator @JvmOverloads constructor(
    context: Context,
    public val attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    /**
     * Not read anywhere in this class; the running animation builds its own random values in
     * start().
     */
    public val ANIMATED_VALUES: ArrayList<Float> = arrayListOf(0.1f, 0.5f, 0.1f, 0.9f, 0.1f, 0.5f)

    public var lineInstances: Int = 3
    public var lineWidth: Float = 20f
    public var lineColor: Int = Color.WHITE
    public var animationDuration: Long = 50

    /**
     * Both depend on the current view height, so they are read at draw time rather than cached.
     */
    private val maxLineHeight: Float get() = height.toFloat()
    private val centerY: Float get() = height / 2f
    private val minLineHeight: Float = 20f

    private var completion: Float = 0f
    private var isStarted = false

    private var animator: ValueAnimator? = null

    /**
     * Paint object for drawing the lines, with the configured attributes.
     */
    public val linePaint: Paint
        get() = Paint().also {
            // A new Paint is built on every access, so colour changes take effect on the next
            // draw.
            it.color = lineColor
            it.isAntiAlias = true
        }

    /**
     * Set the color of the lines.
     *
     * @param color The color to be set for the lines.
     */
    public fun setPaintColor(@ColorInt color: Int) {
        lineColor = color
    }

    init {
        if (attrs != null) {
            // Obtaining styled attributes from the XML layout or attribute file.
            context.obtainStyledAttributes(
                attrs,
                R.styleable.AudioIndicator
            ).also { typedArray ->
                lineInstances = typedArray.getInt(R.styleable.AudioIndicator_mcdpg_lines, 3)
                animationDuration = typedArray.getInt(
                    R.styleable.AudioIndicator_mcdpg_animationDuration,
                    50
                ).toLong()
                lineWidth = typedArray.getDimension(
                    R.styleable.AudioIndicator_mcdpg_lineWidth,
                    20f
                )
                lineColor = typedArray.getColor(R.styleable.AudioIndicator_mcdpg_lineColor, Color.WHITE)

                setPaintColor(lineColor)

                // Recycling returns the typed array; it must not be read after this.
                typedArray.recycle()
            }
        }
    }

    /**
     * Handles the drawing of the audio indicator on the view's canvas.
     *
     * This method is overridden to perform the custom drawing of the audio indicator lines. It calculates
     * line heights based on the animation completion value and draws the lines on the canvas.
     *
     * @param canvas The canvas on which the audio indicator should be drawn.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Each line is centred in an equal horizontal slice, e.g. width 90 with 3 lines gives 30
        // px slices.
        val planeWidth = width / lineInstances.toFloat()
        val halfMaxLineHeight = maxLineHeight / 2f
        val halfMinLineHeight = minLineHeight / 2f

        // Even and odd lines move in opposite phases; both half-heights are clamped to at least 10
        // px, half of minLineHeight.
        val factor = max(halfMaxLineHeight * this.completion, halfMinLineHeight)
        val factorInverted = max(halfMaxLineHeight - (halfMaxLineHeight * this.completion), halfMinLineHeight)

        for (linePosition in 0 until lineInstances) {
            this.drawLineInstance(linePosition, planeWidth, canvas, factorInverted, factor)
        }
    }

    /**
     * Draw a single instance of the audio indicator's line.
     *
     * @param linePosition The position of the line.
     * @param planeWidth The width of the plane as a fraction of the view's width.
     * @param canvas The Canvas object used for drawing.
     * @param halfBarInverted The inverted half height of the line when the animation is at full completion.
     * @param halfBar The half height of the line when the animation is at full completion.
     */
    private fun drawLineInstance(linePosition: Int, planeWidth: Float, canvas: Canvas, halfBarInverted: Float, halfBar: Float) {
        // Scales each line's height by a sine of its position; with 3 lines the positions give
        // sin(0.75π), sin(1.5π) and sin(2.25π), so some factors are negative and those rectangles
        // are drawn with top and bottom swapped.
        val heightFactor =
            sin(Math.PI * lineInstances * ((linePosition + 1).toFloat() / (lineInstances + 1))).toFloat()
        val left = linePosition * planeWidth + planeWidth / 2 - this.lineWidth / 2
        val radius = lineWidth / 2
        if (isStarted) {
            if (linePosition % 2 != 0) {
                // Odd positions use the inverted half-height so neighbouring bars rise while
                // others fall.
                canvas.drawRoundRect(
                    left,
                    centerY + halfBarInverted * heightFactor,
                    left + this.lineWidth,
                    centerY - halfBarInverted * heightFactor,
                    this.lineWidth * 2,
                    this.lineWidth * 2,
                    this.linePaint
                )
            } else {
                canvas.drawRoundRect(
                    left,
                    centerY + halfBar * heightFactor,
                    left + this.lineWidth,
                    centerY - halfBar * heightFactor,
                    this.lineWidth * 2,
                    this.lineWidth * 2,
                    this.linePaint
                )
            }
        } else {
            // When stopped, each line collapses to a dot of lineWidth diameter on the vertical
            // centre.
            canvas.drawCircle(left + radius, centerY, lineWidth / 2, this.linePaint)
        }
    }

    /**
     * Calculate the audio indicator parameters based on the given completion percentage and refresh the view.
     *
     * @param completion The completion percentage (0.0 to 1.0)
     * of the audio indicator animation.
     */
    public fun calculate(completion: Float) {
        this.completion = completion
        this.invalidate()
    }

    /**
     * Start the audio indicator animation.
     */
    public fun start() {
        // Builds 31 keyframes alternating a +0.1 or -0.1 offset with a random step of 1/9 to 1,
        // clamped to 0.1..0.8; e.g. even index with 4/9 gives about 0.544.
        val animations = (0..30)
            .map {
                val sign = if (it % 2 == 0) 0.1 else -0.1
                val randomness = (1..9).random() / 9.0
                val animationStart = 0.1

                val nextPoint = sign + randomness
                max(animationStart, min(0.8, nextPoint))
            }.map { it.toFloat() }

        // One full pass spans 30 steps, e.g. the default 50 ms gives 1500 ms.
        val animationDuration = this.animationDuration * 30

        // Repeated calls while running are ignored, so the keyframes are only applied on the first
        // start after a stop.
        if (!isStarted) {
            this.animator?.cancel()

            val finalAnimation = ValueAnimator.ofFloat(*animations.toFloatArray())
            this.animator = finalAnimation.apply {
                this.duration = animationDuration
                this.addUpdateListener { animation ->
                    this@AmaliaPodcastPlaylistAudioIndicator.calculate((animation.animatedValue as? Float) ?: 0f)
                }
                // Reversing forever plays the keyframes back and forth without a jump at the loop
                // point.
                this.repeatMode = ValueAnimator.REVERSE
                this.repeatCount = ValueAnimator.INFINITE
            }

            this.animator?.start()
            this.isStarted = true
        }
    }

    /**
     * Stop the audio indicator animation and redraw the view.
     */
    public fun stop() {
        // Clearing the flag and redrawing switches the view back to its stopped dots.
        animator?.cancel()
        isStarted = false
        animator = null
        this.invalidate()
    }

    public companion object
}
