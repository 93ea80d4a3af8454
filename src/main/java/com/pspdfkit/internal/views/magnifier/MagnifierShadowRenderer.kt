package com.pspdfkit.internal.views.magnifier

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.RectF
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.view.View
import com.pspdfkit.internal.utilities.ViewUtils

internal open class MagnifierShadowRenderer(private val view: View) {

    // Magnifier constants.
    private val shadowOffset = ViewUtils.dpToPxFloat(view.context, 4f)
    private val width = ViewUtils.dpToPxFloat(view.context, 100f)
    private val height = ViewUtils.dpToPxFloat(view.context, SELECTION_HANDLE_TOUCH_SIZE_DP.toFloat())
    private val cornerRadius = ViewUtils.dpToPxFloat(view.context, 38f)
    private val shadowSpread = ViewUtils.dpToPxFloat(view.context, 24f)

    private val shadowPaint: Paint
    private var shadowBitmap: Bitmap? = null
    private val shadowBounds: RectF

    // Shadow layout.
    private var blurRadius = 0f
    private lateinit var blurredBitmap: Bitmap
    private lateinit var blurBounds: RectF

    // RenderScript objects used for blurring.
    private var renderScript: RenderScript? = null
    private var blurScript: ScriptIntrinsicBlur? = null

    init {

        // Setup magnifier paints.
        blurRadius = shadowOffset / shadowSpread * BLUR_RADIUS_COEFFICIENT

        shadowPaint = Paint(Paint.ANTI_ALIAS_FLAG)
            .apply {
                style = Paint.Style.FILL
                // SRC_IN turns the drawn shape solid black, and the alpha of 0.4 × 255 = 102 then
                // makes it translucent.
                colorFilter = PorterDuffColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN)
                alpha = SHADOW_ALPHA
            }

        shadowBounds = RectF(0f, 0f, width, height)

        drawShadowBitmap()
    }

    private fun drawShadowBitmap() {
        // The radius is truncated before doubling, which pads the bitmap by blurRadius on every
        // side so the blur is not clipped. For example, 4.17 becomes 4 and the padding is 8 px.
        val blurOffset = (blurRadius.toInt() * 2)
        val wholeWidth = (width + blurOffset).toInt()
        val wholeHeight = (height + blurOffset).toInt()
        blurredBitmap = Bitmap.createBitmap(wholeWidth, wholeHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(blurredBitmap)
        blurBounds = RectF(blurRadius, blurRadius, blurRadius + width, blurRadius + height)
        canvas.drawRoundRect(blurBounds, cornerRadius, cornerRadius, shadowPaint)
    }

    /**
     * Creates the RenderScript objects used for blurring the bitmap.
     */
    fun initRenderScript() {
        renderScript = RenderScript.create(view.context).also { renderScriptObj ->
            blurScript = ScriptIntrinsicBlur.create(
                renderScriptObj,
                Element.U8_4(renderScriptObj)
            )
        }
    }

    /**
     * Destroys the renderscript object.
     */
    fun releaseRenderScript() {
        blurScript?.destroy()
        renderScript?.destroy()
    }

    /**
     * A zero radius skips RenderScript entirely. It returns null when initRenderScript has not
     * been called.
     */
    private fun blurBitmap(bitmap: Bitmap): Bitmap? = if (blurRadius == 0f) {
        bitmap
    } else {
        renderScript?.run {
            val input = Allocation.createFromBitmap(this, bitmap)
            val output = Allocation.createTyped(this, input.type)
            blurScript?.apply {
                setRadius(blurRadius)
                setInput(input)
                forEach(output)
            }
            // The blurred result is copied back into the same bitmap, so the source is blurred in
            // place.
            output.copyTo(bitmap)
            input.destroy()
            output.destroy()
            bitmap
        }
    }

    fun drawShadow(canvas: Canvas, previousLeft: Float, previousTop: Float) {
        // The blur runs at most once per successful result; a null result is retried on the next
        // draw.
        if (shadowBitmap == null) {
            shadowBitmap = blurBitmap(blurredBitmap)
        }
        // The left offset cancels the padding, and only half the radius is removed vertically,
        // which moves the shadow down.
        canvas.drawBitmap(blurredBitmap, previousLeft - blurRadius, previousTop - blurRadius / 2, null)
    }

    companion object {
        private val SELECTION_HANDLE_TOUCH_SIZE_DP = 48
        private const val SHADOW_ALPHA = (0.4f * 255).toInt()
        private const val BLUR_RADIUS_COEFFICIENT = 25f
    }
}
