/*
 * Builds a single TextView whose text is a span string joined from the text runs in tViews. Unlike
 * the other nodes, prepareView takes the whole style map and merges styles itself through
 * ViewEngine.mergeStyleClasses: once for this node and once per run. Each run appends its text,
 * then covers its own character range with spans for colours, size, decorations, font and action.
 * The merged node style then sets the view-wide base. Focus is reported through a plain lambda, so
 * this node has no focused restyling.
 */
package com.pellatix.temptationsdk.viewEngine.model

import android.content.Context
import android.os.Build
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.pellatix.temptationsdk.data.model.Action
import com.pellatix.temptationsdk.domain.ActionDelegate
import com.pellatix.temptationsdk.domain.AnalyticsDelegate
import com.pellatix.temptationsdk.domain.FocusDelegate
import com.pellatix.temptationsdk.viewEngine.ViewEngine
import com.pellatix.temptationsdk.viewEngine.ViewStyler
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One text made of runs: each text view of [tViews] is a run with its own style and action.
 */
@JsonClass(generateAdapter = true)
class TViewMultiStyleText(
    kind: Kind,
    style: TStyleClass?,
    views: Array<TView>?,
    @Json(name = "content")
    val tViews: Array<TView>,
    @Json(name = "class")
    styleClass: String?,
    focusable: Boolean? = false,
    action: Action?,
) : TView(kind, style, views, action, focusable = focusable, styleClass = styleClass) {

    fun prepareView(
        context: Context,
        tParentView: TView?,
        styleMap: Map<String, TStyleClass>,
        actionDelegate: ActionDelegate,
        analyticsDelegate: AnalyticsDelegate,
        focusDelegate: FocusDelegate,
        metaData: MetaData?,
    ): TextView {
        parent = tParentView
        // The result is nullable; when it is null the view keeps the default text styling.
        val style = ViewEngine.mergeStyleClasses(styleMap, this)
        val span = SpannableStringBuilder()
        // Tracks whether any run has an action, because only then is a link movement method
        // installed.
        var hasRunActions = false
        tViews.forEach { run ->
            val text = (run as? TViewText)?.let { it.textContent?.text ?: it.text } ?: return@forEach
            // start and end bound this run within the joined text; for example, runs "Pay " and
            // "now" give 0..4 and 4..7.
            val start = span.length
            span.append(text)
            val end = span.length
            // Every run is merged against the same map. A run with no resulting style gets no
            // spans, not even a clickable one for its action.
            ViewEngine.mergeStyleClasses(styleMap, run)?.let { runStyle ->
                ViewStyler.Span.textColor(span, runStyle.textColor, start, end)
                ViewStyler.Span.backgroundColor(span, runStyle.backgroundColor, start, end)
                ViewStyler.Span.textSize(span, runStyle.textSize, start, end)
                ViewStyler.Span.underline(span, runStyle.textUnderline, start, end)
                ViewStyler.Span.textStrikeThrough(span, runStyle.textStrikethrough, start, end)
                ViewStyler.Span.textFont(span, runStyle.font, start, end)
                // The span action uses the same delegates as the whole view and also receives the
                // run's style.
                ViewStyler.Span.attachAction(span, run.action, actionDelegate, start, end, analyticsDelegate, runStyle)
            }
            // Set for any run with an action, including one that got no spans in the block above.
            hasRunActions = hasRunActions || run.action != null
        }

        view = TextView(context).apply {
            id = View.generateViewId()
            text = span
            // Span clicks reach their ClickableSpan only through a link movement method.
            if (hasRunActions) movementMethod = LinkMovementMethod.getInstance()
            layoutParams = ConstraintLayout.LayoutParams(
                ViewStyler.getProperWidthSize(style, metaData),
                ViewStyler.getProperHeightSize(style)
            )
        }
        // The whole view carries its own action besides those of its runs.
        ViewStyler.Action.attachAction(view, actionDelegate, analyticsDelegate, action)

        // setInternalViewFocusable runs only from API 26 (O) up; below that the view keeps its
        // default focusability.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setInternalViewFocusable(context, focusable)
        }
        // Forwards focus straight to the delegate, with no style change.
        view.setOnFocusChangeListener { v, hasFocus -> focusDelegate.onFocusUpdate(v, hasFocus) }

        // Applied after the spans are built. The node style sets the whole view, while each run's
        // spans cover only their range. Unlike the other nodes, no border or elevation is applied,
        // only a background colour.
        style?.let {
            val textView = view as TextView
            ViewStyler.backgroundColor(textView, it.backgroundColor)
            ViewStyler.textColor(textView, it.textColor, it.disabledTextColor)
            ViewStyler.font(textView, it.font)
            ViewStyler.textSize(textView, it.textSize)
            ViewStyler.textAlignment(textView, it.textAlignment)
            ViewStyler.paddings(textView, it.layout)
        }
        return view as TextView
    }
}
