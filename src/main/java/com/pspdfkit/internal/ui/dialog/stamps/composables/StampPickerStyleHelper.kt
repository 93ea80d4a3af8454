package com.pspdfkit.internal.ui.dialog.stamps.composables

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.pspdfkit.R
import com.pspdfkit.internal.utilities.ThemeUtils
import com.pspdfkit.internal.utilities.ViewUtils

/**
 * Intermediate class for reading stamp view styles.
 */
class StampPickerStyleHelper(context: Context) {

    /**
     * Read from a fixed color resource rather than the theme, so theme overrides do not change it.
     */
    val primaryColor: Int
    @ColorInt
    val gridBackground: Int
    @ColorInt
    var textColor: Int
    @ColorInt
    val hintColor: Int
    @ColorInt
    val customStampAcceptIconColor: Int
    @ColorInt
    val customStampAcceptIconBackgroundColor: Int
    val customStampAcceptIcon: Drawable?

    init {
        primaryColor = ContextCompat.getColor(context, R.color.design_default_color_primary)

        // Read theme attributes.
        val theme = context.theme
        // No attribute set is passed, so values come only from the theme's stamp picker style or
        // the default style resource.
        val typedArray = theme.obtainStyledAttributes(null, ATTRS, DEF_STYLE_ATTR, DEF_STYLE_RES)
        gridBackground = typedArray.getColor(R.styleable.pspdf__StampPicker_pspdf__stamp_grid_backgroundColor, Color.WHITE)
        textColor = typedArray.getColor(R.styleable.pspdf__StampPicker_pspdf__textColor, ContextCompat.getColor(context, R.color.pspdf__color_gray_dark))
        hintColor = typedArray.getColor(R.styleable.pspdf__StampPicker_pspdf__hintColor, ContextCompat.getColor(context, R.color.pspdf__color_gray))
        customStampAcceptIconColor =
            typedArray.getColor(R.styleable.pspdf__StampPicker_pspdf__acceptCustomStampIconColor, Color.WHITE)
        customStampAcceptIconBackgroundColor = typedArray.getColor(
            R.styleable.pspdf__StampPicker_pspdf__acceptCustomStampIconBackgroundColor,
            ThemeUtils.getThemeColor(context, R.attr.colorAccent),
        )
        // The resource lookup falls back to the default done icon when the attribute is unset.
        val acceptCustomStampIcon = ViewUtils.getDrawable(
            context,
            typedArray.getResourceId(R.styleable.pspdf__StampPicker_pspdf__acceptCustomStampIcon, R.drawable.pspdf__ic_done),
        )
        // Whichever icon is used, it is tinted with the accept icon color.
        customStampAcceptIcon =
            if (acceptCustomStampIcon == null) {
                ViewUtils.getDrawable(context, R.drawable.pspdf__ic_done, customStampAcceptIconColor)
            } else {
                ViewUtils.tintDrawable(acceptCustomStampIcon, customStampAcceptIconColor)
            }

        // Return the typed array to the recycle pool.
        typedArray.recycle()
    }

    companion object {
        private val ATTRS = R.styleable.pspdf__StampPicker
        private val DEF_STYLE_ATTR = R.attr.pspdf__stampPickerStyle
        private val DEF_STYLE_RES = R.style.PSPDFKit_StampPicker
    }
}
