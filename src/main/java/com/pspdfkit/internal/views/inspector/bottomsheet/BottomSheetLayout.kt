package com.pspdfkit.internal.views.inspector.bottomsheet

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.pspdfkit.R
import com.pspdfkit.internal.utilities.MathUtils
import com.pspdfkit.internal.utilities.ViewUtils
import com.pspdfkit.internal.views.inspector.PropertyInspectorViewHelper

/**
 * A bottom sheet layout that hosts a content view and uses [BottomSheetBehavior]
 * inside a CoordinatorLayout.
 */
internal class BottomSheetLayout<V> : FrameLayout where V : View, V : BottomSheetContentViewInterface {
    companion object {
        /** Maximum logical self space size for bottom sheet, set at 400dp. */
        private const val DEFAULT_MAX_HEIGHT_DP = 400

        /** Minimum logical self space size for bottom sheet, set at 100dp. */
        private const val DEFAULT_MIN_HEIGHT_DP = 100

        /** Default height elevation for the bottom sheet in dp. */
        private const val BOTTOM_SHEET_ELEVATION_DP = 16

        /** Default max width for the bottom sheet. */
        private const val DEFAULT_MAX_WIDTH_DP = 480
    }

    /** Listener for popup visibility. */
    interface BottomSheetVisibilityListener {
        /**
         * Called when the popup is fully shown.
         *
         * @param bottomSheetLayout The popup view that was shown.
         */
        fun onShow(bottomSheetLayout: BottomSheetLayout<*>)

        /**
         * Called when the popup is hidden.
         *
         * @param bottomSheetLayout The popup view.
         */
        fun onHide(bottomSheetLayout: BottomSheetLayout<*>)
    }

    /**
     * Notified of both show and hide, despite the name.
     */
    private var onDismissListener: BottomSheetVisibilityListener? = null

    /** Current minimum sheet height that will be applied. */
    private var minBottomSheetHeight: Int = 0

    /** Current maximum sheet height that will be applied. */
    private var maxBottomSheetHeight: Int = 0

    /** Current amount of requested bottom inset height (e.g. keyboard). */
    private var bottomInset: Int = 0
    lateinit var behavior: BottomSheetBehavior<BottomSheetLayout<V>>
        private set

    /** The view shown inside the sheet. */
    private lateinit var contentView: V

    private var lastContentHeight: Int = 0

    /** Helper utility to coordinate animations. */
    private val animationCoordinator = BottomSheetAnimationCoordinator(this)

    /**
     * Starts unbounded so maxHeight is not limited before the first measure pass supplies the
     * available height.
     */
    private var parentHeight = Int.MAX_VALUE

    /**
     * The minimum grows by the bottom inset and the content minimum, but never exceeds maxHeight,
     * so the clamp in onMeasure always gets min <= max.
     */
    private val minHeight: Int
        get() = (minBottomSheetHeight + bottomInset).coerceAtLeast(contentView.minimumHeight).coerceAtMost(maxHeight)

    /**
     * The smallest of the style maximum, the content maximum and the last measured available
     * height.
     */
    private val maxHeight
        get() = minOf(maxBottomSheetHeight, contentView.maximumHeight).coerceAtMost(parentHeight)

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, contentView: V) : super(context) {
        init()
        setContentView(contentView)
    }

    private fun init() {
        val style = PropertyInspectorViewHelper.getPropertyInspectorStyle(context)

        minBottomSheetHeight = style.getDimensionPixelSize(
            R.styleable.pspdf__PropertyInspector_pspdf__minHeight,
            ViewUtils.dpToPx(context, DEFAULT_MIN_HEIGHT_DP)
        )
        maxBottomSheetHeight = style.getDimensionPixelSize(
            R.styleable.pspdf__PropertyInspector_pspdf__maxHeight,
            ViewUtils.dpToPx(context, DEFAULT_MAX_HEIGHT_DP)
        )
        val maxWidth = style.getDimensionPixelSize(
            R.styleable.pspdf__PropertyInspector_pspdf__maxWidth,
            ViewUtils.dpToPx(context, DEFAULT_MAX_WIDTH_DP)
        )

        val backgroundColor = style.getColor(R.styleable.pspdf__PropertyInspector_pspdf__backgroundColor, Color.WHITE)

        // Values are read before recycling; the TypedArray must not be touched afterwards.
        style.recycle()

        ViewCompat.setElevation(this, ViewUtils.dpToPx(context, BOTTOM_SHEET_ELEVATION_DP).toFloat())

        val screenWidth = resources.displayMetrics.widthPixels
        // A screen narrower than maxWidth gets a full-width square sheet; wider screens get a
        // centered sheet of maxWidth with rounded top corners only.
        val isSmallScreen = screenWidth < maxWidth
        if (isSmallScreen) {
            setBackgroundColor(backgroundColor)
        } else {
            // The first four pairs of radii are the top-left and top-right corners; the bottom
            // corners stay square.
            val radius = resources.getDimensionPixelSize(R.dimen.pspdf__inspector_corner_radius).toFloat() + 2
            ViewUtils.setBackgroundWithCornerRadii(
                this,
                backgroundColor,
                floatArrayOf(radius, radius, radius, radius, 0f, 0f, 0f, 0f)
            )
        }

        val params = CoordinatorLayout.LayoutParams(
            if (isSmallScreen) LayoutParams.MATCH_PARENT else maxWidth,
            LayoutParams.WRAP_CONTENT
        )
        params.gravity = Gravity.CENTER_HORIZONTAL
        behavior = BottomSheetBehavior(context, null)
        behavior.isHideable = true
        behavior.isFitToContents = true
        // With skipCollapsed the sheet goes straight from expanded to hidden when dragged down.
        behavior.skipCollapsed = true

        // Notify the listener once the sheet has been dragged out of view.
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    // Dragging it away routes through the same onHide as hide(false), so the
                    // listener sees one path.
                    this@BottomSheetLayout.onHide()
                }
            }
        })
        params.behavior = behavior

        layoutParams = params
        id = R.id.pspdf__bottom_sheet_layout

    }

    fun setContentView(contentView: V) {
        this.contentView = contentView

        removeAllViews()
        // Clearing the measured size makes the next onMeasure see oldHeight 0 and skip the height
        // animation for new content.
        resetMeasurementState()

        addView(contentView)
    }

    private fun resetMeasurementState() {
        lastContentHeight = 0

        setMeasuredDimension(0, 0)
    }

    internal fun onHide() {
        visibility = View.GONE
        onDismissListener?.onHide(this)
    }

    fun setCallback(listener: BottomSheetVisibilityListener?) {
        this.onDismissListener = listener
    }

    fun show(animate: Boolean) {
        visibility = View.VISIBLE
        behavior.state = BottomSheetBehavior.STATE_EXPANDED

        if (animate) {
            // Deferred until the first pre-draw so height is known when the start offset is
            // computed; returning true lets that frame draw.
            ViewUtils.addOnPreDrawListenerOnce(this) {
                animationCoordinator.animateShow()
                true
            }
        } else {
            animationCoordinator.cancel()
            translationY = 0f
            onShow()
        }
    }

    fun hide(animate: Boolean) {
        // Setting the behavior state first means drag callbacks and onMeasure treat the sheet as
        // no longer expanded during the hide animation.
        behavior.state = BottomSheetBehavior.STATE_HIDDEN

        if (animate) {
            animationCoordinator.animateHide()
        } else {
            onHide()
        }
    }

    internal fun onShow() {
        onDismissListener?.onShow(this)
    }

    fun setBottomInset(bottomInset: Int) {
        if (this.bottomInset == bottomInset) {
            return
        }
        this.bottomInset = bottomInset
        // Reset the last content height so the next measure pass starts fresh.
        lastContentHeight = 0
        requestLayout()
    }

    /** Sets the measured height directly, used at the end of a shrinking height animation. */
    internal fun setMeasuredHeight(height: Int) {
        setMeasuredDimension(measuredWidth, height)
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var measuredWidthSpec = widthMeasureSpec
        // Never measure wider than the parent.
        val w = View.MeasureSpec.getSize(widthMeasureSpec)
        // Parent width caps the width, keeping the incoming mode.
        if ((parent as View).width < w) {
            measuredWidthSpec = MeasureSpec.makeMeasureSpec((parent as View).width, View.MeasureSpec.getMode(widthMeasureSpec))
        }

        parentHeight = View.MeasureSpec.getSize(heightMeasureSpec)
        var targetViewHeight = parentHeight

        // Make a pass to see which height the content wants to be.
        contentView.measure(
            measuredWidthSpec,
            MeasureSpec.makeMeasureSpec(targetViewHeight, MeasureSpec.AT_MOST)
        )

        // The sheet takes the content's height, kept between the minimum and maximum height.
        val keepMeasuredHeight = MathUtils.clamp(contentView.measuredHeight, minHeight, maxHeight)

        contentView.measure(measuredWidthSpec, MeasureSpec.makeMeasureSpec(keepMeasuredHeight, MeasureSpec.EXACTLY))

        val oldHeight = measuredHeight
        val newHeight = keepMeasuredHeight
        // No animation on first measure, unchanged height, or when not expanded; the new height is
        // then used directly.
        val preAnimateHeight = if (oldHeight == 0 || oldHeight == newHeight
            // Only animate size changes when we're already visible.
            || behavior.state != BottomSheetBehavior.STATE_EXPANDED
        ) {
            newHeight
        } else {
            // Animate height change if needed by adjusting translation.
            if (lastContentHeight != newHeight) {
                animationCoordinator.animateLayoutHeightChange(oldHeight, newHeight)
            }
            // When shrinking, the old larger height is kept until the animation end action sets
            // the new one, so content is not clipped mid-slide.
            if (newHeight < oldHeight) oldHeight else newHeight
        }
        lastContentHeight = newHeight

        // Now set our measured size to what we determined is correct.
        val reportedWidth = getDefaultSize(suggestedMinimumWidth, measuredWidthSpec)
        // The reported height never exceeds the available height from the parent.
        targetViewHeight = MathUtils.clamp(preAnimateHeight, suggestedMinimumHeight, parentHeight)
        setMeasuredDimension(reportedWidth, targetViewHeight)
    }
}
