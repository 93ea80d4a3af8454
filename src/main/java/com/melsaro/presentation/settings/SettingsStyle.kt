package com.melsaro.presentation.settings

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.pspdfkit.R

/**
 * Reads the dialog and picker-item attributes from the given context's theme, so it has to be
 * rebuilt when the theme changes.
 */
class SettingsStyle(context: Context) {

    /**
     * Attributes come from the theme only, with no default style, so any attribute the theme omits
     * falls back to the defaults given below.
     */
    private val dialogAttributes: TypedArray = context.theme.obtainStyledAttributes(R.styleable.pspdf__SettingsDialog)

    val horizontalStillImage: Drawable? = dialogAttributes.getDrawable(R.styleable.pspdf__SettingsDialog_pspdf__settings_preset_still_image_horizontal)
    val verticalStillImage: Drawable? = dialogAttributes.getDrawable(R.styleable.pspdf__SettingsDialog_pspdf__settings_preset_still_image_vertical)
    /**
     * Fallback widths of 3 and 1 are used as given, without dimension conversion.
     */
    val selectedBorderWidth = dialogAttributes.getDimension(R.styleable.pspdf__SettingsDialog_pspdf__settings_preset_selected_border_width, 3f)
    val unselectedBorderWidth = dialogAttributes.getDimension(R.styleable.pspdf__SettingsDialog_pspdf__settings_preset_unselected_border_width, 1f)

    /**
     * When the theme sets no URL, the bundled page under the app-assets host is used.
     */
    val verticalAnimationUrl = dialogAttributes.getString(R.styleable.pspdf__SettingsDialog_pspdf__settings_preset_animation_url_vertical) ?:
    "https://appassets.androidplatform.net/assets/pspdfkit/settings-animations/vertical-single-scroll-light.html"
    val horizontalAnimationUrl = dialogAttributes.getString(R.styleable.pspdf__SettingsDialog_pspdf__settings_preset_animation_url_horizontal) ?:
    "https://appassets.androidplatform.net/assets/pspdfkit/settings-animations/horizontal-single-scroll-light.html"

    /**
     * Unlike dialogAttributes, this has a default style attribute and a fallback style, so unset
     * values come from PSPDFKit_SettingsModePickerItem.
     */
    private val itemAttributes: TypedArray = context.theme.obtainStyledAttributes(
        null, R.styleable.pspdf__SettingsModePickerItem, R.attr.pspdf__settingsModePickerItemStyle, R.style.PSPDFKit_SettingsModePickerItem
    )

    /**
     * Falls back to the library's colour list when the styled attribute is absent.
     */
    val itemTint: ColorStateList? = itemAttributes.getColorStateList(R.styleable.pspdf__SettingsModePickerItem_pspdf__itemTint)
        ?: ContextCompat.getColorStateList(context, R.color.pspdf__settings_mode_picker_item)
    val ignoreTint = itemAttributes.getBoolean(R.styleable.pspdf__SettingsModePickerItem_pspdf__ignoreTint, false)
}
