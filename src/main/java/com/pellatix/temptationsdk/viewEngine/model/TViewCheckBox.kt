package com.pellatix.temptationsdk.viewEngine.model

import android.content.Context
import android.os.Build
import android.view.View
import android.widget.CheckBox
import androidx.constraintlayout.widget.ConstraintLayout
import com.pellatix.temptationsdk.data.model.Action
import com.pellatix.temptationsdk.domain.ActionDelegate
import com.pellatix.temptationsdk.domain.AnalyticsDelegate
import com.pellatix.temptationsdk.domain.FocusDelegate
import com.pellatix.temptationsdk.viewEngine.ViewStyler
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class TViewCheckBox(
    kind: Kind,
    style: TStyleClass?,
    views: Array<TView>?,
    @Json(name = "content")
    val textContent: TextContent?,
    @Json(name = "class")
    styleClass: String?,
    action: Action?,
    focusable: Boolean? = false,
    val checked: Boolean?,
    val toggleButton: String?
) : TView(kind, style, views, action, focusable = focusable, styleClass = styleClass),
    LinkInteraction {

    override fun linkInnerAction(upperTView: TView) {
        // With no toggleButton id, or no view found under it, no listener is attached; a found
        // view that is not a TViewButton throws ClassCastException.
        toggleButton?.let { id ->
            upperTView.getTViewById(id)?.let { found ->
                // The toggled view is expected to be a button
                (found as TViewButton).view.let { innerView ->
                    (view as CheckBox).setOnCheckedChangeListener { _, isChecked ->
                        innerView.isEnabled = isChecked
                    }
                    // The toggled button's enabled state is seeded from the initial checked value
                    // only when one is given; with null it keeps its current state until the first
                    // change.
                    if (checked != null) {
                        innerView.isEnabled = checked
                    }
                }
            }
        }
    }

    fun prepareView(
            context: Context,
            tParentView: TView?,
            style: TStyleClass?,
            actionDelegate: ActionDelegate,
            analyticsDelegate: AnalyticsDelegate,
            focusDelegate: FocusDelegate,
            metaData: MetaData?,
    ): CheckBox {
        // The parent is set before the view is built so later lookups through this TView see the
        // new parent.
        parent = tParentView
        view = CheckBox(context).apply {
            id = View.generateViewId()
            text = textContent?.text

            layoutParams = ConstraintLayout.LayoutParams(
                    ViewStyler.getProperWidthSize(style, metaData),
                    ViewStyler.getProperHeightSize(style)
            )

            // A null checked value leaves the CheckBox at its unchecked default.
            checked?.let {
                isChecked = it
            }
        }


        ViewStyler.Action.attachAction(view, actionDelegate, analyticsDelegate, action)

        // The focusable setup runs only on API 26 and later; older devices keep the CheckBox's
        // default focus behaviour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setInternalViewFocusable(context, focusable)
        }
        // This listener reports focus to the delegate even without a style; styling is swapped
        // only when a style exists.
        view.setOnFocusChangeListener { v, hasFocus ->
            focusDelegate.onFocusUpdate(v, hasFocus)
            style?.let {
                if (hasFocus) {
                    applyFocusedStyleAttributes(v as CheckBox, style)
                } else {
                    applyUnfocusedStyleAttributes(v as CheckBox, style)
                }
            }

        }
        return style?.let {
            applyStyleAttributes(view as CheckBox, style)
        } ?: view as CheckBox
    }


    private fun applyStyleAttributes(v: CheckBox, s: TStyleClass): CheckBox {
        // Unfocused attributes are applied first so the initial look matches a view that has not
        // received focus yet.
        applyUnfocusedStyleAttributes(v, s)
        ViewStyler.font(v, s.font)
        ViewStyler.textSize(v, s.textSize)
        ViewStyler.CheckBox.setTint(v, s.backgroundColor, s.disabledBackgroundColor)
        ViewStyler.paddings(v, s.layout)
        ViewStyler.setElevation(v, s.elevation)
        return v
    }

    private fun applyUnfocusedStyleAttributes(v: CheckBox, s: TStyleClass) {
        ViewStyler.CheckBox.border(v, s.cornerRadius, s.borderWidth, s.borderColor)
        ViewStyler.border(
                v,
                s.cornerRadius,
                s.backgroundColor,
                s.borderWidth,
                s.borderColor,
                s.disabledBackgroundColor
        )
        ViewStyler.textColor(v, s.textColor)
    }

    private fun applyFocusedStyleAttributes(v: CheckBox, s: TStyleClass) {
        // Focused values fall back field by field to the unfocused ones, so a style without focus
        // colours looks the same in both states.
        ViewStyler.CheckBox.border(
                v,
                s.cornerRadius,
                s.focusedBorderWidth ?: s.borderWidth,
                s.focusedBorderColor ?: s.borderColor
        )

        ViewStyler.border(
                v,
                s.cornerRadius,
                s.focusedBackgroundColor ?: s.backgroundColor,
                s.focusedBorderWidth ?: s.borderWidth,
                s.focusedBorderColor ?: s.borderColor,
                s.disabledBackgroundColor
        )
        ViewStyler.textColor(v, s.focusedTextColor ?: s.textColor)
    }
}
