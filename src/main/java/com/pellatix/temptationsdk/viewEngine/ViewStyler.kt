package com.pellatix.temptationsdk.viewEngine

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.AbsoluteSizeSpan
import android.text.style.BackgroundColorSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.MetricAffectingSpan
import android.text.style.StrikethroughSpan
import android.text.style.TextAppearanceSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.ViewCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.pellatix.temptationsdk.R
import com.pellatix.temptationsdk.base.log.LogDog
import com.pellatix.temptationsdk.data.model.ActionType
import com.pellatix.temptationsdk.data.model.Version
import com.pellatix.temptationsdk.domain.ActionDelegate
import com.pellatix.temptationsdk.domain.AnalyticsDelegate
import com.pellatix.temptationsdk.viewEngine.model.Alignment
import com.pellatix.temptationsdk.viewEngine.model.AlignmentHorizontal
import com.pellatix.temptationsdk.viewEngine.model.AlignmentVertical
import com.pellatix.temptationsdk.viewEngine.model.Font
import com.pellatix.temptationsdk.viewEngine.model.ImageContent
import com.pellatix.temptationsdk.viewEngine.model.Kind
import com.pellatix.temptationsdk.viewEngine.model.Layout
import com.pellatix.temptationsdk.viewEngine.model.MetaData
import com.pellatix.temptationsdk.viewEngine.model.TStyleClass
import com.pellatix.temptationsdk.viewEngine.model.TViewButton
import com.pellatix.temptationsdk.viewEngine.model.TViewContainer
import com.pellatix.temptationsdk.viewEngine.model.TViewImage
import com.pellatix.temptationsdk.viewEngine.model.isTemplateVersionNotNullAndAtLeast
import com.pellatix.temptationsdk.viewEngine.model.isTemplateVersionNotNullAndExactly
import com.pellatix.temptationsdk.viewEngine.model.TextAlignment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Extensions to style the different views from the [ViewEngine].
 */
class ViewStyler {

    companion object {
        internal const val LOG_TAG = "ViewStyler"

        var resources: Resources? = null
        var appVersion: Version? = null
        var appPackage: String? = null


        // basic styling for all views
        fun border(v: View, cornerRadius: Int?, _backgroundColor: String?, borderWidth: Int?, borderColor: String?, _disabledBackgroundColor: String?) {
            val backgroundColorStr = _backgroundColor ?: "#00000000"
            // With no disabled color, the disabled state reuses the normal color, so disabling the
            // view causes no visible change.
            val disabledBackgroundColorStr = _disabledBackgroundColor ?: backgroundColorStr
            val background = GradientDrawable().apply {
                if (borderWidth != null && borderColor != null) {
                    // Color.parseColor throws IllegalArgumentException on a string it cannot
                    // parse. The stroke is drawn only when both width and color are present.
                    this.setStroke(borderWidth, Color.parseColor(borderColor))
                }
                cornerRadius?.let { this.cornerRadius = cornerRadius.toFloat() }
                // The fill is a state list, so the enabled and disabled colors switch
                // automatically when the view's enabled flag changes.
                color = StyleUtil.createColorStateList(backgroundColorStr, disabledBackgroundColorStr)
            }
            // The mask is null, so the ripple is bounded by the content layer, which is the
            // rounded, stroked background built above.
            ViewCompat.setBackground(v, RippleDrawable(
                    StyleUtil.getPressedColorSelector(Color.LTGRAY, Color.LTGRAY),
                    background,
                    null
            ))
        }

        fun setElevation(view: View, elevation: Float?) {
            elevation?.let { ViewCompat.setElevation(view, elevation) }
        }

        fun textSize(view: TextView, textSize: Int?) {
            textSize?.let { view.textSize = it.toFloat() }
        }

        fun textStrikeThrough(view: TextView, textStrikeThrough: Boolean?) {
            if (textStrikeThrough == true) view.paintFlags = view.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }

        fun textUnderline(view: TextView, textUnderline: Boolean?) {
            if (textUnderline == true) view.paintFlags = view.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        }

        /**
         * Height defaults to WRAP_CONTENT when the style gives none.
         */
        fun getProperHeightSize(style: TStyleClass?): Int {
            return getProperHeightSize(style, ConstraintLayout.LayoutParams.WRAP_CONTENT)
        }

        /**
         * The parsed value is only the LayoutParams size. "100%" becomes MATCH_PARENT. Any other
         * percentage becomes 0 (match constraint), and the real fraction is applied later through
         * Constraint.setHeight. A plain number is truncated, so "12.7" gives 12. Non-numeric text
         * throws NumberFormatException.
         */
        fun getProperHeightSize(styleCls: TStyleClass?, defaultValue: Int): Int {
            val data = styleCls?.layout?.height
            return when {
                data == null -> defaultValue
                data.contains("%") -> if (data == "100%") ConstraintLayout.LayoutParams.MATCH_PARENT else 0
                else -> data.toFloat().toInt()
            }
        }

        /**
         * The default width depends on template version: version 2 and later wraps content, and
         * older or missing versions fill the parent.
         */
        fun getProperWidthSize(style: TStyleClass?, metaData: MetaData?): Int {
            return getProperWidthSize(style, if (isTemplateVersionNotNullAndAtLeast(metaData, 2)) ConstraintLayout.LayoutParams.WRAP_CONTENT else ConstraintLayout.LayoutParams.MATCH_PARENT)
        }

        /**
         * Same rules as getProperHeightSize. For example, "100%" gives MATCH_PARENT, "50%" gives
         * 0, and "80" gives 80.
         */
        fun getProperWidthSize(styleCls: TStyleClass?, defaultValue: Int): Int {
            val data = styleCls?.layout?.width
            return when {
                data == null -> defaultValue
                data.contains("%") -> if (data == "100%") ConstraintLayout.LayoutParams.MATCH_PARENT else 0
                else -> data.toFloat().toInt()
            }
        }

        /**
         * This builds a state list so disabled text can use its own color. Nothing changes when
         * textColor is null.
         */
        fun textColor(view: TextView, textColor: String?, disabledTextColor: String?) {
            if (textColor != null) {
                view.setTextColor(StyleUtil.createColorStateList(textColor, disabledTextColor))
            }
        }

        /**
         * This sets a single color for every state. An unparsable string throws.
         */
        fun textColor(view: TextView, textColor: String?) {
            if (textColor != null) {
                view.setTextColor(Color.parseColor(textColor))
            }
        }

        fun backgroundColor(view: View, backgroundColor: String?) {
            if (backgroundColor != null) {
                view.setBackgroundColor(Color.parseColor(backgroundColor))
            }
        }

        fun textAlignment(view: TextView, textAlignment: TextAlignment?) {
            textAlignment?.let { view.gravity = it.getAlignment() }
        }

        /**
         * Missing sides default to 0 px, so any padding object overrides the view's existing
         * padding on all four sides.
         */
        fun paddings(view: View, layout: Layout?) {
            layout?.let {
                layout.paddings?.let { paddings ->
                    view.setPadding(
                        paddings.left?.toInt() ?: 0, paddings.top?.toInt() ?: 0,
                        paddings.right?.toInt() ?: 0, paddings.bottom?.toInt() ?: 0
                    )
                }
            }
        }

        /**
         * The font is applied only after resources, appVersion and appPackage have all been set on
         * the companion. Until then the call is skipped silently and the view keeps its current
         * typeface.
         */
        fun font(view: TextView, font: Font?) {
            if (font != null) {
                resources?.let { resources ->
                    appVersion?.let { appVersion ->
                        appPackage?.let { appPackage ->
                            view.typeface = font.typeface(resources, appVersion, appPackage)
                        }
                    }
                }
            }
        }
    }


    interface Image {
        companion object {
            fun addImage(v: ImageView, imageContent: ImageContent?, context: Context) {
                if (imageContent != null) {
                    // adjustViewBounds keeps the view's bounds in line with the drawable's aspect
                    // ratio under the chosen scale type.
                    v.adjustViewBounds = true
                    v.scaleType = imageContent.scaleType.toImageViewScaleType()
                    if (imageContent.url.contains("local://")) {
                        if (imageContent.url.contains(TViewImage.ImageResources.CHECK_MARK.value)) {
                            v.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_check))
                        } else {
                            LogDog.e(LOG_TAG, "Unsupported local image: ${imageContent.url}")
                        }
                    } else {
                        // The load is started on the main dispatcher because Glide's into(view)
                        // must be called on the main thread.
                        GlobalScope.launch(Dispatchers.Main) {
                            Glide.with(context)
                                .load(imageContent.url)
                                .listener(object : RequestListener<Drawable> {
                                    override fun onLoadFailed(
                                        e: GlideException?,
                                        model: Any?,
                                        target: Target<Drawable>,
                                        isFirstResource: Boolean
                                    ): Boolean {
                                        LogDog.e(LOG_TAG, "Could not load image: ${imageContent.url}", throwable = e)
                                        // Returning false lets Glide continue its normal handling,
                                        // such as showing any error drawable, after this logging.
                                        return false
                                    }

                                    override fun onResourceReady(
                                        resource: Drawable,
                                        model: Any,
                                        target: Target<Drawable>?,
                                        dataSource: DataSource,
                                        isFirstResource: Boolean
                                    ): Boolean {
                                        // Returning false lets Glide set the drawable on the
                                        // target itself.
                                        return false
                                    }
                                }).into(v)
                        }
                    }
                }
            }
        }
    }

    interface Action {
        companion object {
            /**
             * No listener is attached when the action is null, so a click listener already on the
             * view is kept.
             */
            fun attachAction(view: View, actionDelegate: ActionDelegate, analyticsDelegate: AnalyticsDelegate, action: com.pellatix.temptationsdk.data.model.Action?) {
                if (action != null) {
                    view.setOnClickListener {
                        LogDog.d(LOG_TAG, "view clicked with action: $action")
                        // The action delegate is told before the analytics event is sent. The
                        // event is sent only when the action carries one.
                        actionDelegate.onActionEvent(action)
                        action.event?.let {
                            analyticsDelegate.onAnalyticsEvent(it)
                            LogDog.d(LOG_TAG, "analytics event: $it")
                        }
                    }
                }
            }

            fun attachActionWithInfo(view: View, actionDelegate: ActionDelegate, analyticsDelegate: AnalyticsDelegate,
                                     action: com.pellatix.temptationsdk.data.model.Action?, dataFromRadioButton: TViewButton?) {
                if (action != null) {
                    view.setOnClickListener {
                        // Each click works on a fresh copy, so the rewrite below never changes the
                        // shared action, and repeated clicks start from the original values.
                        val newAction = com.pellatix.temptationsdk.data.model.Action(action.type, action.url, action.event, action.info)
                        // A parameterised subscription is turned into a plain startSubscription.
                        // The radio-button map becomes the info, and its first value becomes the
                        // URL.
                        if (action.type == ActionType.startSubscriptionWithParams) {
                            newAction.info = dataFromRadioButton?.valuesFromRadioButtonsMap
                            // The cast to String throws unless the button supplies a map whose
                            // first value is a String.
                            newAction.url = dataFromRadioButton?.valuesFromRadioButtonsMap?.values?.firstOrNull() as String
                            newAction.type = ActionType.startSubscription
                        }
                        LogDog.d(LOG_TAG, "view clicked with action: $newAction")
                        actionDelegate.onActionEvent(newAction)
                        newAction.event?.let {
                            analyticsDelegate.onAnalyticsEvent(it)
                            LogDog.d(LOG_TAG, "analytics event: $it")
                        }
                    }
                }
            }
        }
    }

    interface RadioButton {
        companion object {
            fun setRadioColors(radioButton: android.widget.RadioButton, checkedColor: String?, disabledColor: String?) {
                // The tint is applied only when a checked/disabled state list can be built from
                // the given colors.
                StyleUtil.createColorStateListChecked(checkedColor, disabledColor)?.let {
                    radioButton.buttonTintList = it
                }
                disabledColor?.let {
                    // The highlight uses the disabled color rather than the checked one.
                    radioButton.highlightColor = Color.parseColor(disabledColor)
                }
            }
        }
    }

    interface CheckBox {
        companion object {
            /**
             * Unlike the general border, this sets no fill and no ripple, so only the corners and
             * the stroke are drawn.
             */
            fun border(v: android.widget.CheckBox, cornerRadius: Int?, borderWidth: Int?, borderColor: String?) {
                val background = GradientDrawable().apply {
                    cornerRadius?.let { this.cornerRadius = cornerRadius.toFloat() }
                    if (borderWidth != null && borderColor != null) {
                        this.setStroke(borderWidth, Color.parseColor(borderColor))
                    }
                }
                ViewCompat.setBackground(v, DrawableCompat.wrap(background))
            }

            fun setTint(v: android.widget.CheckBox, backgroundColor: String?, disabledBackgroundColor: String?) {
                // The button tint follows the enabled state, using the disabled color when the box
                // is disabled.
                v.buttonTintList = StyleUtil.createColorStateList(backgroundColor, disabledBackgroundColor)
            }
        }
    }

    /**
     * This span lets a run of text use an arbitrary Typeface. It affects measuring as well as
     * drawing, so line layout matches the rendered glyphs.
     */
    class CustomTypefaceSpan(val font: Typeface?): MetricAffectingSpan() {
        override fun updateDrawState(textPaint: TextPaint?) {
            update(textPaint)
        }

        override fun updateMeasureState(textPaint: TextPaint) {
            update(textPaint)
        }

        private fun update(textPaint: TextPaint?) {
            textPaint?.let {
                // The font must be non-null whenever the span is drawn or measured. The typeface
                // is recreated with the font's own style.
                textPaint.typeface = Typeface.create(font, font!!.style)
            }
        }
    }

    interface Span {
        companion object {
            fun underline(span: SpannableStringBuilder, textUnderline: Boolean?, start: Int, end: Int) {
                if (textUnderline == true) {
                    span.setSpan(UnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }

            fun textStrikeThrough(span: SpannableStringBuilder, textStrikeThrough: Boolean?, start: Int, end: Int) {
                if (textStrikeThrough == true) {
                    span.setSpan(StrikethroughSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }

            fun textSize(span: SpannableStringBuilder, textSize: Int?, start: Int, end: Int) {
                if (textSize != null) {
                    // The true flag makes the size density-independent, so 14 means 14 dp rather
                    // than 14 px.
                    span.setSpan(AbsoluteSizeSpan(textSize, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }

            fun textColor(span: SpannableStringBuilder, textColor: String?, start: Int, end: Int) {
                if (textColor != null) {
                    span.setSpan(ForegroundColorSpan(Color.parseColor(textColor)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }

            /**
             * Like font(), this span is added only after all three companion fields have been set.
             */
            fun textFont(span: SpannableStringBuilder, font: Font?, start: Int, end: Int) {
                if (font != null) {
                    resources?.let { resources ->
                        appVersion?.let { appVersion ->
                            appPackage?.let { appPackage ->
                                val fontResult = font.typeface(resources, appVersion, appPackage)
                                span.setSpan(CustomTypefaceSpan(fontResult), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            }
                        }
                    }
                }
            }

            fun backgroundColor(span: SpannableStringBuilder, backgroundColor: String?, start: Int, end: Int) {
                if (backgroundColor != null) {
                    span.setSpan(BackgroundColorSpan(Color.parseColor(backgroundColor)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }

            fun attachAction(span: SpannableStringBuilder, action: com.pellatix.temptationsdk.data.model.Action?, actionDelegate: ActionDelegate,
                             start: Int, end: Int, analyticsDelegate: AnalyticsDelegate, style: TStyleClass) {
                if (action != null) {
                    val listener = View.OnClickListener {
                        LogDog.d(LOG_TAG, "view clicked with action: $action")
                        actionDelegate.onActionEvent(action)
                        action.event?.let {
                            analyticsDelegate.onAnalyticsEvent(it)
                            LogDog.d(LOG_TAG, "analytics event: $it")
                        }
                    }
                    // This span overrides ClickableSpan's default underline, so a link is
                    // underlined only when the style asks for it.
                    val clickableSpan = object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            listener.onClick(widget)
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            // The default link styling is applied first, and only the underline
                            // flag is replaced.
                            ds.isUnderlineText = style.textUnderline ?: false
                        }
                    }
                    style.textColor?.let {
                        // the color is applied as link color, which the clickable span uses
                        span.setSpan(
                            TextAppearanceSpan(null, Typeface.NORMAL, 0, null,
                                ColorStateList(
                                    arrayOf(intArrayOf()),
                                    intArrayOf(Color.parseColor(it))
                                )), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )

                    }
                    // The clickable span is added after the color span. Clicks only reach it if
                    // the TextView has a movement method that dispatches span clicks.
                    span.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        }
    }

    interface Constraint {

        companion object {
            fun margins(nativeView: View, layout: Layout?, constraintSet: ConstraintSet) {
                layout?.let {
                    layout.margins?.let { margins ->
                        margins.left?.let { constraintSet.setMargin(nativeView.id, ConstraintSet.START, it.toDouble().toInt()) }
                        margins.right?.let { constraintSet.setMargin(nativeView.id, ConstraintSet.END, it.toDouble().toInt()) }
                        margins.top?.let { constraintSet.setMargin(nativeView.id, ConstraintSet.TOP, it.toDouble().toInt()) }
                        margins.bottom?.let { constraintSet.setMargin(nativeView.id, ConstraintSet.BOTTOM, it.toDouble().toInt()) }
                    }
                }
            }

            fun setHeight(nativeView: View, layout: Layout?, constraintSet: ConstraintSet) {
                layout?.let {
                    layout.height?.let {
                        // A percentage becomes a fraction of the parent, so "50%" gives 0.5. It
                        // pairs with the 0 size from getProperHeightSize.
                        if (it.contains("%")) {
                            constraintSet.constrainPercentHeight(nativeView.id, it.replace("%","").toFloat()/100)
                        } else {
                            constraintSet.constrainHeight(nativeView.id, it.toFloat().toInt())
                        }
                    }
                    // A ratio is applied on top of any explicit height. A ratio of zero is
                    // ignored.
                    layout.heightRatio?.let { ratio ->
                        val ratioFloat = ratio.toFloat()
                        if (ratioFloat!=0.toFloat()) {
                            // The height must be 0 (match constraint) for the dimension ratio to
                            // take effect.
                            constraintSet.constrainHeight(nativeView.id, 0)
                            // The ratio string is width to height. For example, heightRatio 2
                            // gives "w,2.0:1".
                            constraintSet.setDimensionRatio(nativeView.id, "w,$ratioFloat:1")
                        }
                    }
                }
            }
            fun setWidth(nativeView: View, layout: Layout?, constraintSet: ConstraintSet) {
                layout?.let {
                    layout.width?.let {
                        if (it.contains("%")) {
                            // For example, "25%" gives a width of 0.25 of the parent.
                            constraintSet.constrainPercentWidth(nativeView.id, it.replace("%","").toFloat()/100)
                        } else {
                            constraintSet.constrainWidth(nativeView.id, it.toFloat().toInt())
                        }
                    }
                    layout.widthRatio?.let { ratio ->
                        val ratioFloat = ratio.toFloat()
                        if (ratioFloat!=0.toFloat()) {
                            constraintSet.constrainWidth(nativeView.id, 0)
                            // The width ratio is written inverted. For example, widthRatio 2 gives
                            // "w,1:0.5". It uses the same dimension-ratio slot as heightRatio, so
                            // whichever is applied last wins.
                            constraintSet.setDimensionRatio(nativeView.id, "w,1:${1.toDouble()/ratioFloat}")
                        }
                    }
                }
            }

            fun alignment(nativeView: View, layout: Layout?, constraintSet: ConstraintSet, metaData: MetaData?) {
                // Legacy alignment applies only to template version 1, and only center is handled.
                // Version 2 and later use alignmentHorizontal and alignmentVertical instead.
                if (isTemplateVersionNotNullAndExactly(metaData, 1)) {
                layout?.let {
                    layout.alignment?.let { alignment ->
                        when (alignment) {
                            Alignment.center -> constraintSet.centerHorizontally(nativeView.id, PARENT_ID)
                            else -> {}
                        }
                    }
                }
                }
            }

            /**
             * This returns whether the filler weight that pushes later views to the end is now in
             * place. The caller passes the result back in for the next child, so only the first
             * right-aligned child in a run adds the filler. Versions below 2 return the input
             * unchanged.
             */
            fun alignmentHorizontal(dummyViewId: Int, nextDummyViewId: Int?, containerView: View, currentView: View, didPushToEnd: Boolean,
                                    alignmentVertical: AlignmentVertical?, alignmentHorizontal: AlignmentHorizontal?, kind: Kind, constraintSet: ConstraintSet,
                                    constraintSides: TViewContainer.ConstraintSides, metaData: MetaData?
            ): Boolean {
                var didPushToEndReturnValue = didPushToEnd
                if (isTemplateVersionNotNullAndAtLeast(metaData, 2)) {
                // This centres the cross axis when no explicit cross-axis alignment is given.
                alignOrthogonalDefault(false, alignmentVertical, alignmentHorizontal,
                    kind, constraintSet, currentView)
                when (alignmentHorizontal) {
                    AlignmentHorizontal.left -> {
                        if (kind == Kind.verticalContainer) {
                            alignOrthogonal(constraintSet, currentView.id, containerView.id, constraintSides.constraintSideStart)
                        }
                    }
                    AlignmentHorizontal.right -> {
                        if (kind == Kind.verticalContainer) {
                            alignOrthogonal(constraintSet, currentView.id, containerView.id, constraintSides.constraintSideEnd)
                        } else if (!didPushToEndReturnValue) {
                            didPushToEndReturnValue = true
                            align(constraintSet, dummyViewId, kind)
                        }
                    }
                    AlignmentHorizontal.center -> {
                        if (kind == Kind.horizontalContainer) {
                            alignToCenter(constraintSet, currentView.id, nextDummyViewId, containerView, kind,
                                constraintSides.constraintStart, constraintSides.constraintEnd)
                            // Centering re-anchors this child, so a later right-aligned child must
                            // add the filler again.
                            return false // the chain has been broken so we will reset didPushToEnd
                        } else {
                            alignOrthogonalToCenter(constraintSet, currentView.id, kind)
                        }
                    }
                    else -> {}
                }
                }
                return didPushToEndReturnValue
            }

            /**
             * This mirrors alignmentHorizontal with the axes swapped. Here bottom in a vertical
             * container adds the filler, and center in a vertical container restarts the run.
             */
            fun alignmentVertical(dummyViewId: Int, nextDummyViewId: Int?, containerView: View, currentView: View, didPushToEnd: Boolean,
                                  alignmentVertical: AlignmentVertical?, alignmentHorizontal: AlignmentHorizontal?, kind: Kind, constraintSet: ConstraintSet, constraintSides: TViewContainer.ConstraintSides,
                                  metaData: MetaData?
            ): Boolean {
                var didPushToEndReturnValue = didPushToEnd
                if (isTemplateVersionNotNullAndAtLeast(metaData, 2)) {
                alignOrthogonalDefault(true, alignmentVertical, alignmentHorizontal,
                    kind, constraintSet, currentView)
                when (alignmentVertical) {
                    AlignmentVertical.top -> {
                        if (kind != Kind.verticalContainer) {
                            alignOrthogonal(constraintSet, currentView.id, containerView.id, constraintSides.constraintSideEnd)
                        }
                    }
                    AlignmentVertical.bottom -> {
                        if (kind != Kind.verticalContainer) {
                            alignOrthogonal(constraintSet, currentView.id, containerView.id, constraintSides.constraintSideStart)
                        } else if (!didPushToEndReturnValue) {
                            didPushToEndReturnValue = true
                            align(constraintSet, dummyViewId, kind)
                        }
                    }
                    AlignmentVertical.center -> {
                        if (kind == Kind.verticalContainer) {
                            alignToCenter(constraintSet, currentView.id, nextDummyViewId, containerView, kind,
                                constraintSides.constraintStart, constraintSides.constraintEnd)
                            return false // the chain has been broken so we will reset didPushToEnd
                        }
                        else {
                            alignOrthogonalToCenter(constraintSet, currentView.id, kind)
                        }
                    }
                    else -> {}
                }
                }
                return didPushToEndReturnValue
            }

            /**
             * Centers the element orthogonal in the container [Kind].
             */
            private fun alignOrthogonalDefault(isVertical: Boolean, alignmentVertical: AlignmentVertical?, alignmentHorizontal: AlignmentHorizontal?,
                                               kind: Kind, constraintSet: ConstraintSet, currentView: View) {
                // Only the cross axis of the container is defaulted. For example, a child of a
                // vertical container with no horizontal alignment is centred horizontally.
                if ((isVertical && alignmentHorizontal == null && kind == Kind.verticalContainer) ||
                    (!isVertical && alignmentVertical == null && kind == Kind.horizontalContainer)) {
                    alignOrthogonalToCenter(constraintSet, currentView.id, kind)
                }
            }


            /**
             * Fill the remaining space with this view.
             */
            private fun align(constraintSet: ConstraintSet, viewId: Int, kind: Kind) {
                if (kind == Kind.verticalContainer) {
                    // we take all the remaining space in the container (height)
                    constraintSet.setVerticalWeight(viewId, 1.0f)
                    constraintSet.constrainHeight(viewId, ConstraintSet.MATCH_CONSTRAINT)
                }
                else {
                    constraintSet.setHorizontalWeight(viewId, 1.0f)
                    constraintSet.constrainWidth(viewId, ConstraintSet.MATCH_CONSTRAINT)
                }
            }

            private fun alignToCenter(constraintSet: ConstraintSet, currentViewId: Int, nextViewId: Int?, container: View, kind: Kind, constraintStart: Int, constraintEnd: Int) {
                when (kind) {
                    Kind.verticalContainer -> {
                        // The view is centred between the given container sides with a bias of
                        // 0.5.
                        constraintSet.centerVertically(currentViewId, container.id, constraintStart, 0, container.id, constraintEnd, 0, 0.5f)
                        nextViewId?.let {
                            // The following view starts a new chain, packed and biased to the
                            // start, so it sits directly after the centred view.
                            constraintSet.setVerticalBias(nextViewId, 0.0f)
                            constraintSet.setVerticalChainStyle(nextViewId, ConstraintSet.CHAIN_PACKED)
                        }
                    }
                    Kind.horizontalContainer -> {
                        constraintSet.centerHorizontally(currentViewId, container.id, constraintStart, 0, container.id, constraintEnd, 0, 0.5f)
                        nextViewId?.let {
                            constraintSet.setHorizontalBias(nextViewId, 0.0f)
                            constraintSet.setHorizontalChainStyle(nextViewId, ConstraintSet.CHAIN_PACKED)
                        }
                    }
                    else -> {
                    }
                }
            }

            private fun alignOrthogonalToCenter(constraintSet: ConstraintSet, currentViewId: Int, kind: Kind) {
                if (kind == Kind.verticalContainer) {
                    // This centres against PARENT_ID rather than the container id, so it assumes
                    // the ConstraintSet belongs to the container itself.
                    constraintSet.centerHorizontally(currentViewId, PARENT_ID)
                } else {
                    constraintSet.centerVertically(currentViewId, PARENT_ID)
                }
            }

            private fun alignOrthogonal(constraintSet: ConstraintSet, currentViewId: Int, containerViewId: Int, constraintSideStart: Int) {
                // The same side is used on both views, so the child's edge is pinned flush to the
                // matching container edge.
                constraintSet.connect(currentViewId, constraintSideStart, containerViewId, constraintSideStart)
            }
        }
    }
}
