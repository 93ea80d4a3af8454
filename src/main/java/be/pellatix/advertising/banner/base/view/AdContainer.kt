package be.pellatix.advertising.banner.base.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleObserver

import be.pellatix.advertising.banner.base.R
import be.pellatix.advertising.banner.base.databinding.ViewLoadingContainerBinding

/**
 * Helper [ConstraintLayout] container with logic for adding and removing ads, and handling different
 * stages of ad-loading. The following states are handled:
 *
 * - Loading
 * - Ad loaded
 * - Error
 */
class AdContainer constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), LifecycleObserver {

    /**
     * Inflated into this container (attachToParent), so the first three children are the layout's
     * own views; the ad getter relies on that count.
     */
    val binding: ViewLoadingContainerBinding

    lateinit var stateLabelTextView: TextView
    lateinit var titleTextView : TextView

    init {
        contentDescription = "Ad Container"

        // The themed context must exist before inflation so the layout's styles resolve against
        // the container theme, not the host activity's.
        val themedContext = createThemedContext(context)
        binding = ViewLoadingContainerBinding.inflate(LayoutInflater.from(themedContext), this)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        id = R.id.adContainer

        titleTextView = binding.adContainerTitleTextView
        stateLabelTextView = binding.adContainerLabelTextView

        // Background colours and drawables are loaded from the plain context, while attributes are
        // read from the themed one.
        initBackground(this, context, themedContext)
        initPadding(this, themedContext)
        initLoading(this, context)
        // Visibility comes from the theme, so a themed container may start GONE or INVISIBLE until
        // showAd is called.
        initVisibility(this, themedContext)
        initTitle(this,themedContext)
    }

    /**
     * Only exactly four children counts as an ad; after hideAd clears every child this is always
     * null, and a second addAd leaves five children, which also yields null.
     */
    val ad: View?
        get() = if (childCount == 4) {
            // The first three children come from the inflated layout;
            // the ad view, if added, sits at index 3.
            getChildAt(3)
        } else {
            null
        }
    
    /**
     * Adds the view to the loading container
     */
    fun addAd(ad: View) {
        ad.id = R.id.adContainerAd
        val lp = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            leftToLeft = LayoutParams.PARENT_ID
            rightToRight = LayoutParams.PARENT_ID
            topToBottom = binding.adContainerTitleBarrier.id
            bottomToBottom = LayoutParams.PARENT_ID
            // Lets the ad's height be capped by its constraints instead of overflowing the
            // container.
            constrainedHeight = true
        }
        // Index 3 places the ad right after the three inflated views so the ad getter finds it;
        // the barrier keeps it below the title.
        this.addView(ad, minOf(3, childCount), lp)
    }

    /**
     * Makes the ad view and container itself visible
     */
    fun showAd() {
        ad?.visibility = View.VISIBLE
        visibility = View.VISIBLE
        stateLabelTextView.visibility = View.INVISIBLE
    }

    /**
     * Removes all child views and hides the container itself.
     */
    fun hideAd() {
        // This also removes the inflated label, title and barrier; the bound views then become
        // detached, so later showError or showAd calls no longer affect what is shown.
        removeAllViews()
        visibility = View.GONE
    }

    /**
     * Shows the error state. If an ad view is present, it will be hidden to show the label
     */
    fun showError() {
        // INVISIBLE instead of GONE keeps the ad's space so the layout height does not jump while
        // the label is displayed.
        ad?.visibility = View.INVISIBLE
        stateLabelTextView.visibility = View.VISIBLE
        stateLabelTextView.text = stateLabelTextView.context.getText(R.string.loading_container_error_label_text)
    }

    companion object Factory {

        fun create(context: Context): AdContainer {
            return AdContainer(context)
        }

        private fun createThemedContext(context: Context): Context {
            // First try to resolve the container theme customization from the application theme.
            // If it cannot be found, use the default AdContainer.Theme. This theme (or its
            // customized child) will be used to set up the inflater for the binding.
            val typedValue = TypedValue()
            // The attribute holds a style resource id; when the application theme does not define
            // it, the library default is used.
            val containerTheme =
                if (context.theme.resolveAttribute(R.attr.adContainerTheme, typedValue, true)) {
                    typedValue.data
                } else {
                    R.style.Theme_Target_AdContainer
                }
            return ContextThemeWrapper(context, containerTheme)
        }

        private fun initLoading(container: AdContainer, context: Context) {
            container.stateLabelTextView.text = context.getText(R.string.loading_container_loading_label_text)
        }

        private fun initBackground(container: AdContainer, context: Context,
                                   themedContext: Context) {
            val backgroundTypedValue = themedContext.theme.resolveAttribute(
                R.attr.adContainerBackground
            )

            val value = backgroundTypedValue.type
            // Colour literals have type codes inside this range; any other type is taken to be a
            // drawable reference, with data passed as its resource id.
            if (value in TypedValue.TYPE_FIRST_COLOR_INT..TypedValue.TYPE_LAST_COLOR_INT) {
                // value is a color int
                container.setBackgroundColor(backgroundTypedValue.data)
            } else {
                // value is assumed to be a drawable resource
                container.background = ContextCompat.getDrawable(context, backgroundTypedValue.data)
            }
        }

        /**
         * A zero resourceId means the theme held an inline dimension, so the raw complex value in
         * data is converted; otherwise the referenced dimen resource is looked up.
         */
        private fun dimenToPixels(value: TypedValue, context: Context): Int = if (value.resourceId == 0) {
            TypedValue.complexToDimensionPixelSize(value.data, context.resources.displayMetrics)
        } else {
            context.resources.getDimensionPixelSize(value.resourceId)
        }

        /**
         * Set padding for Container
         */
        private fun initPadding(container: AdContainer, context: Context) {
            val horizontalTypedValue = context.theme.resolveAttribute(
                R.attr.adContainerPaddingHorizontal
            )
            val paddingHorizontal = dimenToPixels(horizontalTypedValue, context)

            val verticalTypedValue = context.theme.resolveAttribute(
                R.attr.adContainerPaddingVertical
            )
            val paddingVertical = dimenToPixels(verticalTypedValue, context)

            container.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical)
        }

        private fun initVisibility(container: AdContainer, context: Context) {
            val visibilityTypedValue = context.theme.resolveAttribute(
                R.attr.adContainerVisibility
            )
            // The theme value is used as the raw visibility constant, so it must be one of
            // VISIBLE, INVISIBLE or GONE.
            container.visibility = visibilityTypedValue.data
        }

        private fun initTitle(container: AdContainer, context: Context) {
            container.titleTextView.text = context.getText(R.string.loading_container_title)
        }

    }
}
