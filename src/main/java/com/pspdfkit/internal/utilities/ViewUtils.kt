package com.pspdfkit.internal.utilities

import android.animation.ValueAnimator
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.InsetDrawable
import android.graphics.drawable.TransitionDrawable
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.AbsListView
import android.widget.ListView

import androidx.annotation.ColorInt
import androidx.annotation.UiThread
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import com.pspdfkit.R

internal object ViewUtils {

    /**
     * Converts a floating-point RectF to Rect. [RectF.roundOut] rounds the left / top sides down and the right / bottom
     * sides up, so the resulting rectangle covers every pixel touched by the original one.
     *
     *
     * Each side of the rectangle is then expanded by 10dp via [dpToPx].
     */
    @JvmStatic
    fun roundOutWithMargin(ctx: Context, rect: RectF): Rect {
        // For example, at 2.0 density 10dp is 20px, so a rect rounded out to (5,5,15,15) becomes
        // (-15,-15,35,35); negative sides are not clamped.
        val margin = dpToPx(ctx, 10)
        val rect1 = Rect()
        rect.roundOut(rect1)

        rect1.left -= margin
        rect1.right += margin
        rect1.top -= margin
        rect1.bottom += margin

        return rect1
    }

    @JvmStatic
    fun spToPx(context: Context, sp: Float): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            sp,
            context.resources.displayMetrics
        ).toInt()
    }

    @JvmStatic
    fun setLayoutDirectionLtr(v: View) {
        v.layoutDirection = View.LAYOUT_DIRECTION_LTR
    }

    @JvmStatic
    fun isRtl(context: Context?): Boolean {
        return context != null && context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
    }

    fun pxToSp(px: Float, context: Context): Float {
        return px / context.resources.displayMetrics.scaledDensity
    }

    @JvmStatic
    fun loadWrappedDrawable(context: Context?, drawableRes: Int): Drawable? {
        if (drawableRes == 0) {
            return null
        }

        // Retrieve the drawable, and wrap it up.
        val drawable = AppCompatResources.getDrawable(context!!, drawableRes) ?: return null
        // Mutating first keeps the wrapped drawable's state, such as a later tint, from leaking
        // into other users of the same cached resource.
        return DrawableCompat.wrap(drawable.mutate())
    }

    @JvmStatic
    fun getFragmentManager(context: Context): FragmentManager? {
        val activity = getActivity(context)
        return if (activity is FragmentActivity) {
            activity.supportFragmentManager
        } else null
    }

    @JvmStatic
    fun dpToPx(ctx: Context, dp: Int): Int {
        // The fractional part is truncated, not rounded: 1dp at 1.5 density gives 1px.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp.toFloat(),
            ctx.resources.displayMetrics
        ).toInt()
    }

    /**
     * Retrieves the [FragmentManager] of the activity hosting the view.
     *
     * @param view which is querying the manager.
     * @return [FragmentManager] where the view sits.
     * @throws IllegalStateException when it's impossible to retrieve FragmentManager from the view tree.
     */
    fun getFragmentManagerFromView(view: View): FragmentManager {
        val activity = getActivity(view.context)
        if (activity !is FragmentActivity) {
            throw IllegalStateException("Can't retrieve fragment manager from view context.")
        }
        return activity.supportFragmentManager
    }

    @JvmStatic
    fun dpToPxFloat(ctx: Context, dp: Float): Float {
        val dm = ctx.resources.displayMetrics
        return dpToPxWithMetrics(dm, dp)
    }

    fun dpToPxWithMetrics(displayMetrics: DisplayMetrics, dp: Float): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            displayMetrics
        )
    }

    fun pxToDp(px: Float, context: Context): Float {
        val dpi = context.resources.displayMetrics.densityDpi.toFloat()
        // Uses densityDpi over the 160 baseline; for example, 320dpi turns 100px into 50dp.
        return px / (dpi / DisplayMetrics.DENSITY_DEFAULT)
    }

    /**
     * Registers `listener` on the `view`'s tree observer so that it is invoked only once.
     *
     * @param listener Callback to register on the pre draw operation.
     */
    @JvmStatic
    fun addOnPreDrawListenerOnce(view: View, listener: ViewTreeObserver.OnPreDrawListener) {
        view.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                // The wrapper removes itself before delegating, so the listener runs at most once
                // even if it triggers another pre-draw pass; its return value still decides
                // whether the current frame is drawn.
                view.viewTreeObserver.removeOnPreDrawListener(this)
                return listener.onPreDraw()
            }
        })
    }

    /**
     * Registers `listener` on the `view`'s tree observer so that it is invoked only once.
     *
     * @param listener Callback to register on the global layout operation.
     */
    @JvmStatic
    fun addOnGlobalLayoutListenerOnce(view: View, listener: ViewTreeObserver.OnGlobalLayoutListener) {
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removal happens before the callback, so a layout change made inside the callback
                // cannot invoke it a second time.
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                listener.onGlobalLayout()
            }
        })
    }

    @JvmStatic
    fun isPointInView(view: View, e: MotionEvent): Boolean {
        val x = e.x
        val y = e.y
        // Left and top are inclusive and right and bottom exclusive, so a point on the right or
        // bottom edge is outside. The event coordinates must be in the same space as the view's
        // parent-relative bounds.
        return (x >= view.left
                && x < view.right
                && y >= view.top
                && y < view.bottom)
    }

    /** Create a [TransitionDrawable] using current background drawable.
     * If old background drawable is `null`, a transparent [ColorDrawable] will be used.
     *
     * @param background New drawable set as view's background.
     * @param duration Duration of cross fade.
     */
    @JvmStatic
    fun crossfadeBackground(view: View, background: Drawable, duration: Int) {
        // TransitionDrawable needs a non-null first layer, so a missing background fades in from
        // transparent.
        val oldBackgroundDrawable = view.background ?: ColorDrawable(Color.TRANSPARENT)
        val drawables = arrayOf(oldBackgroundDrawable, background)
        val transitionDrawable = TransitionDrawable(drawables)
        transitionDrawable.startTransition(duration)
        view.background = transitionDrawable
    }

    @JvmStatic
    fun createShadowGradient(orientation: GradientDrawable.Orientation?): GradientDrawable {
        val lightAlpha = 70
        val darkGray = Color.argb(lightAlpha, 80, 80, 80)
        val transparent = Color.TRANSPARENT
        val colorArray = intArrayOf(darkGray, transparent)
        return GradientDrawable(orientation, colorArray)
    }

    @JvmStatic
    fun setBackgroundWithCornerRadii(
        view: View,
        @ColorInt color: Int,
        cornerRadii: FloatArray
    ) {
        val drawable = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setCornerRadii(cornerRadii)
            setColor(color)
        }
        view.background = drawable
    }

    @JvmStatic
    fun setDialogBackground(dialog: Dialog, @ColorInt backgroundColor: Int, cornerRadius: Float) {
        val dialogWindow = dialog.window ?: return // Window may be `null`, just return.

        val inset = dialog.context.resources.getDimensionPixelOffset(R.dimen.pspdf__alert_dialog_inset)

        val drawable = GradientDrawable()
        drawable.setColor(backgroundColor)
        drawable.shape = GradientDrawable.RECTANGLE
        drawable.cornerRadius = cornerRadius
        // The inset leaves a transparent margin around the rounded background inside the dialog
        // window.
        val insetDrawable = InsetDrawable(drawable, inset, inset, inset, inset)
        dialogWindow.setBackgroundDrawable(insetDrawable)
    }

    @JvmStatic
    fun loadTintedDrawable(
        context: Context?,
        drawableRes: Int,
        tint: Int
    ): Drawable? {
        if (drawableRes == 0) {
            return null
        }

        // Retrieve the drawable, and wrap it up.
        val drawable = AppCompatResources.getDrawable(context!!, drawableRes) ?: return null
        // Mutated before tinting so the tint does not change other instances loaded from the same
        // resource.
        val d = drawable.mutate()
        return wrapAndTint(d, tint)
    }

    @JvmStatic
    fun getDrawable(context: Context?, drawableRes: Int): Drawable? = loadWrappedDrawable(context, drawableRes)

    @JvmStatic
    fun getDrawable(context: Context?, drawableRes: Int, tint: Int): Drawable? = loadTintedDrawable(context, drawableRes, tint)

    @JvmStatic
    fun tintDrawable(drawable: Drawable, tint: Int): Drawable = wrapAndTint(drawable, tint)

    @JvmStatic
    fun wrapAndTint(drawable: Drawable, tint: Int): Drawable {
        val wrapped = DrawableCompat.wrap(drawable)
        DrawableCompat.setTint(wrapped, tint)
        return wrapped
    }

    /**
     * Wraps the provided drawable and sets the tint using the provided mode.
     */
    @JvmStatic
    fun wrapAndTintWithMode(drawable: Drawable, tint: Int, tintMode: PorterDuff.Mode?): Drawable {
        val wrapped = wrapAndTint(drawable, tint)
        DrawableCompat.setTintMode(wrapped, tintMode)
        return wrapped
    }

    /** Tints the view's current background using supplied color and sets the result as view's background.
     */
    @JvmStatic
    fun tintBackground(view: View, @ColorInt tint: Int) {
        var bg = view.background
        // Throws if the view has no background, since wrapAndTint takes a non-null drawable.
        bg = wrapAndTint(bg, tint)
        view.background = bg
    }

    @JvmStatic
    fun isBeyondTouchSlop(c: Context, x1: Int, y1: Int, x2: Int, y2: Int): Boolean {
        // Euclidean distance between the two points; for example (0,0) to (3,4) gives 5, which
        // counts as beyond slop only if the scaled touch slop is below 5.
        val l = Math.sqrt((Math.pow((y2 - y1).toDouble(), 2.0) + Math.pow((x2 - x1).toDouble(), 2.0)))
        val touchSlop = ViewConfiguration.get(c).scaledTouchSlop
        return l > touchSlop
    }

    /**
     * Adds [footerView] as a footer of [listView]. When the footer is not selectable, a hidden, selectable spacer
     * view is added before it.
     *
     * @param listView   [ListView] to append the footer view.
     * @param footerView view to be added.
     * @param isSelectable whether [footerView] is selectable.
     */
    @JvmStatic
    fun addFooter(listView: ListView, footerView: View, isSelectable: Boolean) {
        if (!isSelectable) {
            // Insert a hidden view into listview, acting as a spacer.
            val ghostView = View(listView.context)
            // Zero height keeps the spacer invisible while it stays a selectable list item.
            val layoutParams = AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0)
            ghostView.layoutParams = layoutParams
            listView.addFooterView(ghostView, null, true)
        }
        listView.addFooterView(footerView, null, isSelectable)
    }

    @JvmStatic
    fun getActivity(context: Context): Activity? {
        var currentContext = context
        // Walks through nested ContextWrappers, such as themed contexts, until an Activity is
        // found; returns null when the chain ends in a non-wrapper context like the application.
        while (currentContext is ContextWrapper) {
            if (currentContext is Activity) {
                return currentContext
            }
            currentContext = currentContext.baseContext
        }
        return null
    }

    /**
     * Retrieves the [Activity] hosting the view.
     *
     * @param view which is querying the activity.
     * @return [Activity] where the view sits.
     * @throws IllegalStateException when it's impossible to retrieve Activity from the view tree.
     */
    @JvmStatic
    fun getActivityFromView(view: View): Activity {
        var currentContext = view.context
        while (currentContext is ContextWrapper) {
            if (currentContext is Activity) {
                return currentContext
            }
            currentContext = currentContext.baseContext
        }
        throw IllegalStateException("Can't retrieve activity from view context.")
    }

    @JvmStatic
    fun getDefaultAnimationDuration(): Long {
        // A fresh ValueAnimator reports the platform's default duration.
        return ValueAnimator().duration
    }

    @JvmStatic
    @UiThread
    fun dispatchTouchEventWithOffset(view: View, ev: MotionEvent): Boolean {
        // Dispatches the event to the view in the view's own coordinates.
        return if (view.parent != null) {
            if (ev.actionMasked == MotionEvent.ACTION_DOWN) {
                // Claiming the gesture on ACTION_DOWN stops ancestors from intercepting the rest
                // of the stream once the child view is handling it.
                view.parent.requestDisallowInterceptTouchEvent(true)
            }

            // Map the event into the view's coordinate space.
            val offsetX = -view.left.toFloat()
            val offsetY = -view.top.toFloat()

            // `MotionEvent`s are mutable, so the offset is reverted after dispatching.
            ev.offsetLocation(offsetX, offsetY)
            // The offset is undone right after dispatch so the caller keeps seeing the event in
            // its own coordinates; skipping the revert would shift every later use of the same
            // event.
            val result = view.dispatchTouchEvent(ev)
            ev.offsetLocation(-offsetX, -offsetY)
            result
        } else {
            false
        }
    }
}
