package com.pspdfkit.internal.ui.dialog.stamps.composables

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.pspdfkit.R
import com.pspdfkit.internal.utilities.ThemeUtils
import com.pspdfkit.internal.utilities.ViewUtils

internal class StampPickerStyle(context: Context) {

    @ColorInt
    val primaryColor = ContextCompat.getColor(context, R.color.design_default_color_primary)

    @ColorInt
    var textColor: Int
        private set

    @ColorInt
    val hintColor: Int

    @ColorInt
    val customStampAcceptIconColor: Int

    @ColorInt
    val customStampAcceptIconBackgroundColor: Int

    @ColorInt
    val gridBackgroundColor: Int

    val customStampAcceptIcon: Drawable?

    init {

        // Values resolve from the explicit attributes, then the theme's stamp picker style
        // attribute, then the default style resource.
        val a = context.theme.obtainStyledAttributes(null, styleableAttributes, styleAttr, styleRes)

        gridBackgroundColor = a.getColor(R.styleable.pspdf__StampPicker_pspdf__stamp_grid_backgroundColor, Color.WHITE)

        textColor = a.getColor(
            R.styleable.pspdf__StampPicker_pspdf__textColor,
            ContextCompat.getColor(context, R.color.pspdf__color_gray_dark)
        )

        hintColor = a.getColor(
            R.styleable.pspdf__StampPicker_pspdf__hintColor,
            ContextCompat.getColor(context, R.color.pspdf__color_gray)
        )

        customStampAcceptIconColor = a.getColor(
            R.styleable.pspdf__StampPicker_pspdf__acceptCustomStampIconColor,
            Color.WHITE
        )
        // Without a styled value, the theme accent colour is used.
        customStampAcceptIconBackgroundColor = a.getColor(
            R.styleable.pspdf__StampPicker_pspdf__acceptCustomStampIconBackgroundColor,
            ThemeUtils.getThemeColor(context, R.attr.colorAccent)
        )

        // Looks up the icon resource, falling back to the default done icon when the attribute is
        // unset.
        val initialCustomStampAcceptIcon = ViewUtils.loadWrappedDrawable(
            context,
            a.getResourceId(
                R.styleable.pspdf__StampPicker_pspdf__acceptCustomStampIcon,
                R.drawable.pspdf__ic_done
            )
        )

        // If loading the icon gives nothing, the default icon is loaded again with the tint
        // applied. Either way the icon ends up tinted with the accept icon colour.
        customStampAcceptIcon = if (initialCustomStampAcceptIcon == null) {
            ViewUtils.loadTintedDrawable(context, R.drawable.pspdf__ic_done, customStampAcceptIconColor)
        } else {
            ViewUtils.wrapAndTint(
                initialCustomStampAcceptIcon,
                customStampAcceptIconColor
            )
        }

        // Must come after every read from the typed array, since recycled arrays cannot be read
        // again.
        a.recycle()
    }

    companion object {
        private val styleableAttributes = R.styleable.pspdf__StampPicker
        private val styleAttr = R.attr.pspdf__stampPickerStyle
        private val styleRes = R.style.PSPDFKit_StampPicker
    }
}
