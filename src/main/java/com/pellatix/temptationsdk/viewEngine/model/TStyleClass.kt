package com.pellatix.temptationsdk.viewEngine.model

import android.content.res.Resources
import com.squareup.moshi.JsonClass

/**
 * The style of a template view. Sizes arrive in dp and are turned into px once by [updateUnits].
 */
@JsonClass(generateAdapter = true)
class TStyleClass(
    val textColor: String?,
    val backgroundColor: String?,
    val textAlignment: TextAlignment?,
    val textUnderline: Boolean?,
    val textStrikethrough: Boolean?,
    var layout: Layout?,
    val font: Font?,
    var cornerRadius: Int?,
    var borderWidth: Int?,
    val borderColor: String?,
    val disabledTextColor: String?,
    val disabledBackgroundColor: String?,
    val tableRatio: Int?,
    var elevation: Float?,
    val checkedColor: String?,
    val uncheckedColor: String?,
    val textSize: Int?,
    val focusedBackgroundColor: String?,
    val focusedTextColor: String?,
    val focusedBorderColor: String?,
    var focusedBorderWidth: Int?,
) {
    @Transient
    private var unitsUpdated = false

    /**
     * Converts the dp sizes to px of this device; a second call changes nothing. The text size
     * stays as it is, since text views take it in sp.
     */
    fun updateUnits() {
        if (unitsUpdated) return
        unitsUpdated = true
        val density = Resources.getSystem().displayMetrics.density
        cornerRadius = cornerRadius?.let { (it * density).toInt() }
        borderWidth = borderWidth?.let { (it * density).toInt() }
        focusedBorderWidth = focusedBorderWidth?.let { (it * density).toInt() }
        elevation = elevation?.times(density)
        layout = layout?.withUnitsInPx(density)
    }

    /**
     * A new style where the non-null fields of [styleClass] win; fonts and layouts are merged field
     * by field. A null [styleClass] gives this style back.
     */
    fun overrideNonNullParams(styleClass: TStyleClass?): TStyleClass {
        if (styleClass == null) return this
        return TStyleClass(
            textColor = styleClass.textColor ?: textColor,
            backgroundColor = styleClass.backgroundColor ?: backgroundColor,
            textAlignment = styleClass.textAlignment ?: textAlignment,
            textUnderline = styleClass.textUnderline ?: textUnderline,
            textStrikethrough = styleClass.textStrikethrough ?: textStrikethrough,
            layout = styleClass.layout?.let { layout?.overrideNonNullParams(it) ?: it } ?: layout,
            font = styleClass.font?.let { font?.overrideNonNullParams(it) ?: it } ?: font,
            cornerRadius = styleClass.cornerRadius ?: cornerRadius,
            borderWidth = styleClass.borderWidth ?: borderWidth,
            borderColor = styleClass.borderColor ?: borderColor,
            disabledTextColor = styleClass.disabledTextColor ?: disabledTextColor,
            disabledBackgroundColor = styleClass.disabledBackgroundColor ?: disabledBackgroundColor,
            tableRatio = styleClass.tableRatio ?: tableRatio,
            elevation = styleClass.elevation ?: elevation,
            checkedColor = styleClass.checkedColor ?: checkedColor,
            uncheckedColor = styleClass.uncheckedColor ?: uncheckedColor,
            textSize = styleClass.textSize ?: textSize,
            focusedBackgroundColor = styleClass.focusedBackgroundColor ?: focusedBackgroundColor,
            focusedTextColor = styleClass.focusedTextColor ?: focusedTextColor,
            focusedBorderColor = styleClass.focusedBorderColor ?: focusedBorderColor,
            focusedBorderWidth = styleClass.focusedBorderWidth ?: focusedBorderWidth,
        ).also { it.unitsUpdated = unitsUpdated && styleClass.unitsUpdated }
    }
}
