package com.pspdfkit.internal.ui.dialog.stamps

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.view.ContextThemeWrapper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.annotation.StyleRes
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import com.pspdfkit.R
import com.pspdfkit.annotations.stamps.StampPickerItem
import com.pspdfkit.internal.ui.composables.createComposeView
import com.pspdfkit.internal.ui.dialog.stamps.composables.CustomStampCreatorComposable
import com.pspdfkit.internal.ui.dialog.stamps.composables.StampGrid
import com.pspdfkit.internal.ui.dialog.stamps.composables.StampPickerStyle
import com.pspdfkit.internal.ui.dialog.stamps.composables.StampPickerStyling
import com.pspdfkit.internal.ui.dialog.utils.ModalDialogStyle
import com.pspdfkit.internal.utilities.LocalizationUtils
import com.pspdfkit.internal.utilities.ThemeUtils

/**
 * StampPicker container view, which handles the animations between screens.
 */
internal class StampPickerLayout(
    context: Context,
    private val customStampCreatorOpen: Boolean,
    private val listener: Listener?,
) : LinearLayout(ContextThemeWrapper(context, getThemeResId(context))) {

    private lateinit var container: FrameLayout
    /**
     * Read by the creator screen's content when it composes; plain fields, so later changes do not
     * trigger recomposition by themselves.
     */
    private var customStampAnnotation: StampPickerItem? = null
    private var items: List<StampPickerItem> = emptyList()

    private var cornerRadius: Int = 0

    @ColorInt
    private var backgroundColor: Int = 0

    private var isFullscreen: Boolean = false

    /**
     * Compose views that build the separate stamp picker screens.
     */
    private lateinit var customStampLayout: ComposeView

    private lateinit var stampGridLayout: ComposeView

    private lateinit var visibleView: View

    init {
        initViews()
    }

    /**
     * Back is consumed on both down and up so it never reaches the parent, and cancel fires once
     * per press, on the down event.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.action == KeyEvent.ACTION_DOWN) {
                listener?.onCancel()
            }
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * Sets up the container and the compose views of both screens.
     */
    private fun initViews() {
        // The corner radius is read here but not used further within this class.
        cornerRadius = ModalDialogStyle(context).cornerRadius.toInt()

        // Load background color from the theme attributes.
        getStampPickerAttributes(context).run {
            backgroundColor = getColor(R.styleable.pspdf__StampPicker_pspdf__backgroundColor, Color.WHITE)
            recycle()
        }

        layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT)
        orientation = VERTICAL

        container = FrameLayout(context).apply {
            layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT)
        }

        // Focusable in touch mode so this view can receive key events, including back, without a
        // prior focus move.
        isFocusable = true
        isFocusableInTouchMode = true

        val stampPickerStyling = StampPickerStyle(context).run {
            StampPickerStyling(primaryColor, textColor, hintColor, customStampAcceptIconBackgroundColor, customStampAcceptIconColor, customStampAcceptIcon)
        }

        // Initialize compose views for the CustomStampCreator and StampGrid composables.
        customStampLayout = createComposeView(context) {
            CustomStampCreatorComposable(
                title = LocalizationUtils.getLocalizedString(context, R.string.pspdf__create_stamp, this@StampPickerLayout),
                item = customStampAnnotation,
                onBackClick = { listener?.onCancel() },
                onStampAccepted = { createdStamp ->
                    createdStamp?.also { stampPickerItem -> listener?.onStampSelected(stampPickerItem, false) }
                },
                styling = stampPickerStyling,
                modifier = Modifier.fillMaxSize(),
            )
        }

        stampGridLayout = createComposeView(context) {
            StampGrid(
                title = LocalizationUtils.getLocalizedString(context, R.string.pspdf__annotation_type_stamp, this@StampPickerLayout),
                items = items,
                onStampSelected = { stampPickerItem -> listener?.onStampSelected(stampPickerItem, stampPickerItem.isCustomStamp) },
                onCancel = { listener?.onCancel() },
                modifier = Modifier.fillMaxSize(),
            )
        }

        // Only the starting screen is attached; the other is added by animateIn when it is first
        // shown.
        if (customStampCreatorOpen) {
            container.addView(customStampLayout)
            visibleView = customStampLayout
        } else {
            container.addView(stampGridLayout)
            visibleView = stampGridLayout
        }

        // Index 0 puts the container ahead of any children already present.
        addView(container, 0)
        setFullscreen(true)
    }

    /**
     * Checks whether the CustomStampCreator screen, on which the user can create the custom stamp annotation, is shown.
     *
     * @return True when the custom stamp creator screen is currently visible, false if not.
     */
    fun isCustomStampVisible(): Boolean {
        return visibleView === customStampLayout
    }

    /**
     * Switch to the CustomStampCreator screen by animating the current screen in.
     */
    fun showCustomStampLayout() {
        // Returns early when already shown, so repeated calls neither re-add the view nor restart
        // the animation.
        val view = customStampLayout
        if (visibleView === view) return

        visibleView = view
        // Draws the incoming screen above the outgoing one while both are in the container.
        view.bringToFront()

        animateOut(stampGridLayout, AnimationType.RIGHT_TO_LEFT)
        animateIn(view, AnimationType.RIGHT_TO_LEFT)
    }

    /**
     * Switch to the StampGrid screen by animating the current screen in.
     */
    fun showStampGridLayout() {
        val view = stampGridLayout
        if (visibleView === view) return

        visibleView = view
        view.bringToFront()

        animateOut(customStampLayout, AnimationType.LEFT_TO_RIGHT)
        animateIn(view, AnimationType.LEFT_TO_RIGHT)
    }

    /**
     * Animates a screen out either to the left or the right, until it's not visible.
     */
    private fun animateOut(view: View, animationType: AnimationType) {
        // Cancelling first stops any running animation, including its pending end action, before
        // new values are set.
        view.animate().cancel()
        view.animate().interpolator = DecelerateInterpolator()
        val animationDuration = 200L

        view.animate().duration = animationDuration

        // Offset is half the layout width, e.g. 1080 px wide gives a 540 px slide; before layout
        // the width is 0 and only alpha changes.
        val absoluteTranslation = width / 2

        // Move view half the width to the left or to the right, depending on the animation type.
        view.translationX = 0f
        val translation = if (animationType == AnimationType.LEFT_TO_RIGHT) absoluteTranslation else -absoluteTranslation
        view.animate().translationX(translation.toFloat())

        view.alpha = 1f
        view.animate().alpha(0f)
        // The view is detached only when the fade ends, so it stays visible during the slide.
        view.animate().withEndAction { hideView(view) }
    }

    /**
     * Shows a screen animating it in the horizontal axis, either from the left or the right.
     */
    private fun animateIn(view: View, animationType: AnimationType) {
        // A screen detached by hideView must be re-added before it can be shown; one still
        // sliding out is attached already.
        if (view.parent == null) container.addView(view)
        view.animate().cancel()
        view.visibility = View.VISIBLE
        view.animate().interpolator = DecelerateInterpolator()
        val animationDuration = 200L

        view.animate().duration = animationDuration

        val absoluteTranslation = width / 2

        // Start view either from the left, or from the right, depending on the animation type.
        val translation = if (animationType == AnimationType.LEFT_TO_RIGHT) -absoluteTranslation else absoluteTranslation
        // Starts on the side opposite the exit direction, e.g. LEFT_TO_RIGHT starts at -width/2
        // and slides to 0.
        view.translationX = translation.toFloat()

        view.animate().translationX(0f)

        view.alpha = 0f
        view.animate().alpha(1f)
    }

    /**
     * Sets GONE before removal, so a later animateIn must make the view visible again.
     */
    private fun hideView(view: View) {
        view.visibility = View.GONE
        container.removeView(view)
    }

    fun getCustomStampAnnotation(): StampPickerItem? {
        return customStampAnnotation
    }

    fun getItems(): List<StampPickerItem> {
        return items
    }

    /**
     * Takes effect only when the creator screen next reads it during composition.
     */
    fun setCustomStampAnnotation(customStampAnnotation: StampPickerItem?) {
        this.customStampAnnotation = customStampAnnotation
    }

    fun setFullscreen(isFullscreen: Boolean) {
        this.isFullscreen = isFullscreen
    }

    /**
     * Takes effect only when the grid next reads the list during composition.
     */
    fun setItems(stampPickerItems: List<StampPickerItem>) {
        this.items = stampPickerItems
    }

    enum class AnimationType {
        LEFT_TO_RIGHT, RIGHT_TO_LEFT
    }

    /**
     * Listener that receives the chosen stamp item and cancel events.
     */
    interface Listener {
        /**
         * openCustomStampCreator is true when a custom stamp is picked from the grid, and false
         * for a stamp confirmed in the creator.
         */
        fun onStampSelected(stampType: StampPickerItem, openCustomStampCreator: Boolean)
        fun onCancel()
    }

    companion object {
        private val STYLEABLE_ATTRS: IntArray = R.styleable.pspdf__StampPicker

        private val DEFAULT_STYLE_ATTR: Int = R.attr.pspdf__stampPickerStyle

        private val DEFAULT_STYLE_RES: Int = R.style.PSPDFKit_StampPicker

        @JvmStatic
        fun getStampPickerAttributes(context: Context): TypedArray =
            context.theme.obtainStyledAttributes(null, STYLEABLE_ATTRS, DEFAULT_STYLE_ATTR, DEFAULT_STYLE_RES)

        @StyleRes
        fun getThemeResId(context: Context): Int =
            ThemeUtils.getThemeResourceId(context, DEFAULT_STYLE_ATTR, DEFAULT_STYLE_RES)
    }
}
