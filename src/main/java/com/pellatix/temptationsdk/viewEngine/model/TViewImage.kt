/*
 * Builds the ImageView for a template image node. It creates the view with a generated id, the
 * text as content description and a size from the given style. It loads the image through
 * ViewStyler.Image and attaches the action. It sets focusability from API 26, installs a focus
 * listener and applies the style last. Only the border, background, paddings and elevation are
 * styled, and the two focus methods swap just the border and background.
 */
package com.pellatix.temptationsdk.viewEngine.model

import android.content.Context
import android.os.Build
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.pellatix.temptationsdk.data.model.Action
import com.pellatix.temptationsdk.domain.ActionDelegate
import com.pellatix.temptationsdk.domain.AnalyticsDelegate
import com.pellatix.temptationsdk.domain.FocusDelegate
import com.pellatix.temptationsdk.viewEngine.ViewStyler
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * An image; [text] describes it for accessibility.
 */
@JsonClass(generateAdapter = true)
class TViewImage(
    kind: Kind,
    style: TStyleClass?,
    views: Array<TView>?,
    @Json(name = "content")
    val imageContent: ImageContent?,
    val text: String?,
    @Json(name = "class")
    styleClass: String?,
    focusable: Boolean? = false,
    action: Action?,
) : TView(kind, style, views, action, focusable = focusable, styleClass = styleClass) {

    /**
     * Images the SDK ships, named in a "local://" url.
     */
    enum class ImageResources(val value: String) {
        CHECK_MARK("checkmark")
    }

    /**
     * With a null style the image is still loaded, given its action and focus listener, but left
     * unstyled.
     */
    fun prepareView(
        context: Context,
        tParentView: TView?,
        style: TStyleClass?,
        actionDelegate: ActionDelegate,
        analyticsDelegate: AnalyticsDelegate,
        focusDelegate: FocusDelegate,
        metaData: MetaData?,
    ): ImageView {
        parent = tParentView
        view = ImageView(context).apply {
            id = View.generateViewId()
            // A null text leaves the view with no content description for accessibility services.
            contentDescription = text
            layoutParams = ConstraintLayout.LayoutParams(
                ViewStyler.getProperWidthSize(style, metaData),
                ViewStyler.getProperHeightSize(style)
            )
        }
        // Runs after the view and its layout params exist, and receives the ImageView itself; a
        // null imageContent is passed on as is.
        ViewStyler.Image.addImage(view as ImageView, imageContent, context)
        // Plain attachAction: unlike the button, the image does not pass itself along.
        ViewStyler.Action.attachAction(view, actionDelegate, analyticsDelegate, action)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setInternalViewFocusable(context, focusable)
        }
        // The listener receives the style and this node, which exposes the public focused and
        // unfocused methods below.
        view.onFocusChangeListener = TViewImageFocusListener(focusDelegate, style, this)

        return style?.let { applyStyleAttributes(view as ImageView, it) } ?: view as ImageView
    }

    /**
     * No text attributes apply to an image, so only the colours, paddings and elevation are set.
     */
    private fun applyStyleAttributes(v: ImageView, s: TStyleClass): ImageView {
        applyUnfocusedStyleAttributes(v, s)
        ViewStyler.paddings(v, s.layout)
        ViewStyler.setElevation(v, s.elevation)
        return v
    }

    /**
     * The resting border and background, with the disabled background handed to ViewStyler as
     * well.
     */
    fun applyUnfocusedStyleAttributes(v: ImageView, s: TStyleClass) {
        ViewStyler.border(v, s.cornerRadius, s.backgroundColor, s.borderWidth, s.borderColor, s.disabledBackgroundColor)
    }

    /**
     * Focused values fall back one by one to the resting ones; for example, a null
     * focusedBorderWidth with borderWidth 2 keeps the width at 2.
     */
    fun applyFocusedStyleAttributes(v: ImageView, s: TStyleClass) {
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
