/*
 * Builds and styles the Android Button for a template button node. prepareView records the parent,
 * creates the view with ConstraintLayout params sized from the given style, and attaches the
 * action. It then sets focusability, installs a focus listener and applies the full style last.
 * applyFocusedStyleAttributes and applyUnfocusedStyleAttributes are public and touch only the
 * border, background and text colour. Switching between them therefore leaves the font, size,
 * decorations, paddings and elevation as first set.
 */
package com.pellatix.temptationsdk.viewEngine.model

import android.content.Context
import android.os.Build
import android.view.View
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import com.pellatix.temptationsdk.data.model.Action
import com.pellatix.temptationsdk.domain.ActionDelegate
import com.pellatix.temptationsdk.domain.AnalyticsDelegate
import com.pellatix.temptationsdk.domain.FocusDelegate
import com.pellatix.temptationsdk.viewEngine.ViewStyler
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A button. With [enabledBy] it is enabled only when each radio button group named there has a
 * checked button, whose values it then carries in [valuesFromRadioButtonsMap].
 */
@JsonClass(generateAdapter = true)
class TViewButton(
    kind: Kind,
    style: TStyleClass?,
    views: Array<TView>?,
    id: String?,
    focusable: Boolean? = false,
    val enabledBy: String?,
    @Json(name = "content")
    val textContent: TextContent?,
    @Json(name = "class")
    styleClass: String?,
    action: Action?,
) : TView(kind, style, views, action, id = id, focusable = focusable, styleClass = styleClass) {

    /**
     * Marked Transient so Moshi neither reads nor writes it. It starts empty for every parsed
     * button, and nothing in this class writes to it.
     */
    @Transient
    val valuesFromRadioButtonsMap: MutableMap<String, Any> = mutableMapOf()

    /**
     * With a null style, only the text, id, layout params, action, focusability and focus listener
     * are set, and no styling is applied.
     */
    fun prepareView(
        context: Context,
        tParentView: TView?,
        style: TStyleClass?,
        actionDelegate: ActionDelegate,
        analyticsDelegate: AnalyticsDelegate,
        focusDelegate: FocusDelegate,
        metaData: MetaData?,
    ): Button {
        parent = tParentView
        view = Button(context).apply {
            // A generated id is unique among the app's views at runtime, unlike the template's own
            // string id.
            id = View.generateViewId()
            text = textContent?.text
            // Turned off so the label keeps the template's casing instead of the theme's caps
            // setting.
            isAllCaps = false
            layoutParams = ConstraintLayout.LayoutParams(
                ViewStyler.getProperWidthSize(style, metaData),
                ViewStyler.getProperHeightSize(style)
            )
        }

        // The image and radio button call attachAction; the button instead passes itself along
        // with the action.
        ViewStyler.Action.attachActionWithInfo(view, actionDelegate, analyticsDelegate, action, this)

        // setInternalViewFocusable runs only from API 26 (O) up; below that the view keeps its
        // default focusability.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setInternalViewFocusable(context, focusable)
        }
        // The listener receives the style and this node, which exposes the public focused and
        // unfocused repaint methods below.
        view.onFocusChangeListener = TViewButtonFocusChangeListener(focusDelegate, style, this)

        // With a null style the bare button is returned unstyled.
        return style?.let { applyStyleAttributes(view as Button, it) } ?: view as Button
    }

    /**
     * Full styling for first display: the resting colours plus the text, padding and elevation
     * attributes that focus never changes.
     */
    private fun applyStyleAttributes(v: Button, s: TStyleClass): Button {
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

    /**
     * The resting border, background and text colour; the disabled colours are handed to
     * ViewStyler along with them.
     */
    fun applyUnfocusedStyleAttributes(v: Button, s: TStyleClass) {
        ViewStyler.border(v, s.cornerRadius, s.backgroundColor, s.borderWidth, s.borderColor, s.disabledBackgroundColor)
        ViewStyler.textColor(v, s.textColor, s.disabledTextColor)
    }

    /**
     * Focused values fall back field by field to the unfocused ones.
     */
    fun applyFocusedStyleAttributes(v: Button, s: TStyleClass) {
        // Corner radius and disabled background have no focused variant and are always passed as
        // is.
        ViewStyler.border(
            v,
            s.cornerRadius,
            s.focusedBackgroundColor ?: s.backgroundColor,
            s.focusedBorderWidth ?: s.borderWidth,
            s.focusedBorderColor ?: s.borderColor,
            s.disabledBackgroundColor
        )
        // For example, a null focusedTextColor with textColor "#FFFFFF" keeps "#FFFFFF" while
        // focused.
        ViewStyler.textColor(v, s.focusedTextColor ?: s.textColor, s.disabledTextColor)
    }
}
