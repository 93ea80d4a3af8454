/*
 * Builds the RadioButton for a template radio node. It sets the checked state from the template
 * (false when absent), a size from the given style and a plain action. It then sets focusability
 * from API 26, installs a focus listener and applies the style last. Styling adds checked and
 * unchecked colours to the usual border, paddings and elevation, and the focus methods swap only
 * the border and background. radioButtonGroupId and value are only stored on this node; nothing in
 * this class uses them.
 */
package com.pellatix.temptationsdk.viewEngine.model

import android.content.Context
import android.os.Build
import android.view.View
import android.widget.RadioButton
import androidx.constraintlayout.widget.ConstraintLayout
import com.pellatix.temptationsdk.data.model.Action
import com.pellatix.temptationsdk.domain.ActionDelegate
import com.pellatix.temptationsdk.domain.AnalyticsDelegate
import com.pellatix.temptationsdk.domain.FocusDelegate
import com.pellatix.temptationsdk.viewEngine.ViewStyler
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A radio button of the group [radioButtonGroupId]; the root container keeps one checked per
 * group and hands [value] to the buttons that the group enables.
 */
@JsonClass(generateAdapter = true)
class TViewRadioButton(
    kind: Kind,
    style: TStyleClass?,
    views: Array<TView>?,
    id: String?,
    val radioButtonGroupId: String,
    @Json(name = "class")
    styleClass: String?,
    val checked: Boolean = false,
    val value: String?,
    focusable: Boolean? = false,
    action: Action?,
) : TView(kind, style, views, action, id = id, focusable = focusable, styleClass = styleClass) {

    /**
     * With a null style the button gets its id, checked state, size, action and focus listener,
     * but no colours.
     */
    fun prepareView(
        context: Context,
        tParentView: TView?,
        style: TStyleClass?,
        actionDelegate: ActionDelegate,
        analyticsDelegate: AnalyticsDelegate,
        focusDelegate: FocusDelegate,
        metaData: MetaData?,
    ): RadioButton {
        parent = tParentView
        view = RadioButton(context).apply {
            id = View.generateViewId()
            // Only the initial state is set here; nothing in this class unchecks other buttons of
            // the same group.
            isChecked = checked
            layoutParams = ConstraintLayout.LayoutParams(
                ViewStyler.getProperWidthSize(style, metaData),
                ViewStyler.getProperHeightSize(style)
            )
        }
        // Plain attachAction, like the image; the node itself is not passed along.
        ViewStyler.Action.attachAction(view, actionDelegate, analyticsDelegate, action)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setInternalViewFocusable(context, focusable)
        }
        // The listener receives the style and this node, which exposes the public focused and
        // unfocused methods below.
        view.onFocusChangeListener = TViewRadioButtonFocusListener(focusDelegate, style, this)

        return style?.let { applyStyleAttributes(view as RadioButton, it) } ?: view as RadioButton
    }

    /**
     * Radio colours are set only here and not in the focus methods, so focus never changes them.
     */
    private fun applyStyleAttributes(v: RadioButton, s: TStyleClass): RadioButton {
        applyUnfocusedStyleAttributes(v, s)
        ViewStyler.RadioButton.setRadioColors(v, s.checkedColor, s.uncheckedColor)
        ViewStyler.paddings(v, s.layout)
        ViewStyler.setElevation(v, s.elevation)
        return v
    }

    fun applyUnfocusedStyleAttributes(v: RadioButton, s: TStyleClass) {
        ViewStyler.border(v, s.cornerRadius, s.backgroundColor, s.borderWidth, s.borderColor, s.disabledBackgroundColor)
    }

    /**
     * For example, focusedBackgroundColor "#222222" with backgroundColor "#FFFFFF" paints
     * "#222222" while focused; applyUnfocusedStyleAttributes restores "#FFFFFF".
     */
    fun applyFocusedStyleAttributes(v: RadioButton, s: TStyleClass) {
        ViewStyler.border(
            v,
            s.cornerRadius,
            s.focusedBackgroundColor ?: s.backgroundColor,
            s.focusedBorderWidth ?: s.borderWidth,
            s.focusedBorderColor ?: s.borderColor,
            s.disabledBackgroundColor
        )
    }
}
