/*
 * Builds an Android TextView from a parsed template text node and styles it. prepareView creates
 * the view, attaches the node's action, sets focusability and a focus listener that is handed this
 * node and the style, then applies the full style. The two public colour methods touch only
 * background and text colours, so they can run again on a focus change without redoing size, font
 * or padding.
 */
package com.pellatix.temptationsdk.viewEngine.model

import android.content.Context
import android.os.Build
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.pellatix.temptationsdk.data.model.Action
import com.pellatix.temptationsdk.domain.ActionDelegate
import com.pellatix.temptationsdk.domain.AnalyticsDelegate
import com.pellatix.temptationsdk.domain.FocusDelegate
import com.pellatix.temptationsdk.viewEngine.ViewStyler
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A text; the text of its content wins over the plain text field.
 */
@JsonClass(generateAdapter = true)
class TViewText(
    kind: Kind,
    style: TStyleClass?,
    views: Array<TView>?,
    val text: String?,
    checks: String?,
    @Json(name = "content")
    val textContent: TextContent?,
    @Json(name = "class")
    styleClass: String?,
    focusable: Boolean? = false,
    action: Action?,
) : TView(kind, style, views, action, checks, focusable = focusable, styleClass = styleClass) {

    fun prepareView(
        context: Context,
        tParentView: TView?,
        style: TStyleClass?,
        actionDelegate: ActionDelegate,
        analyticsDelegate: AnalyticsDelegate,
        focusDelegate: FocusDelegate,
        metaData: MetaData?,
    ): TextView {
        parent = tParentView
        // The new view is kept in the inherited view field, and the later steps and the cast on
        // return work on that field.
        view = TextView(context).apply {
            id = View.generateViewId()
            // When both the content text and the plain text are null, the TextView shows an empty
            // text.
            text = textContent?.text ?: this@TViewText.text
            layoutParams = ConstraintLayout.LayoutParams(
                ViewStyler.getProperWidthSize(style, metaData),
                ViewStyler.getProperHeightSize(style)
            )
        }

        ViewStyler.Action.attachAction(view, actionDelegate, analyticsDelegate, action)

        // setInternalViewFocusable runs only on API 26 and up, so on older releases the node's
        // focusable flag is not applied here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setInternalViewFocusable(context, focusable)
        }
        // The listener is set in every case and receives a null style when the node has none.
        view.onFocusChangeListener = TViewTextFocusChangeListener(focusDelegate, style, this)

        // Without a style the view is returned with only its text, size and action set.
        return style?.let { applyStyleAttributes(view as TextView, it) } ?: view as TextView
    }

    private fun applyStyleAttributes(v: TextView, s: TStyleClass): TextView {
        // A freshly built view starts with the unfocused colours; the focused ones come only from
        // applyFocusedStyleAttributes.
        applyUnfocusedStyleAttributes(v, s)
        ViewStyler.font(v, s.font)
        ViewStyler.textSize(v, s.textSize)
        ViewStyler.textUnderline(v, s.textUnderline)
        ViewStyler.textStrikeThrough(v, s.textStrikethrough)
        ViewStyler.textAlignment(v, s.textAlignment)
        ViewStyler.paddings(v, s.layout)
        ViewStyler.setElevation(v, s.elevation)
        return v
    }

    fun applyUnfocusedStyleAttributes(v: TextView, s: TStyleClass) {
        ViewStyler.backgroundColor(v, s.backgroundColor)
        ViewStyler.textColor(v, s.textColor, s.disabledTextColor)
    }

    /**
     * Focused colours fall back to the unfocused ones.
     */
    fun applyFocusedStyleAttributes(v: TextView, s: TStyleClass) {
        // Example: with no focusedBackgroundColor the plain backgroundColor is used, so the
        // background looks the same focused and unfocused.
        ViewStyler.backgroundColor(v, s.focusedBackgroundColor ?: s.backgroundColor)
        ViewStyler.textColor(v, s.focusedTextColor ?: s.textColor, s.disabledTextColor)
    }
}
