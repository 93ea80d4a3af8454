package com.melsaro.presentation.settings

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.DeviceFontFamilyName
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.webkit.WebViewAssetLoader
import com.pspdfkit.R
import com.pspdfkit.compose.theme.UiTheme
import com.pspdfkit.internal.utilities.ContextStrings
import com.pspdfkit.internal.utilities.ComposeUnits

@Composable
fun SettingsPresetSection(
    settingsState: SettingsState,
    click: (PresetSelection) -> Unit
) {
    // The row is centered with 32 dp padding on all sides around the two preset items.
    Row(
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth()
            .padding(32.dp)
    ) {
        // Order is fixed: vertical first, then horizontal, with one spacer between them only after
        // the first item.
        listOf(PresetSelection.VERTICAL, PresetSelection.HORIZONTAL)
            .forEachIndexed { i, preset ->
                SettingsPresetItem(preset, settingsState, { click(it) })

                if (i == 0) {
                    Spacer(Modifier.width(32.dp))
                }
            }
    }
}

@Composable
fun SettingsPresetItem(
    preset: PresetSelection,
    settingsState: SettingsState,
    onClick: (PresetSelection) -> Unit
) {
    // Nothing is drawn for a preset until a theme is set in the state.
    settingsState.theme?.let { theme ->
        val context = LocalContext.current
        val settingsColorScheme = UiTheme.colors.settingsColorScheme
        val options = settingsState.options
        val previewImageDrawable = if (preset == PresetSelection.HORIZONTAL) {
            theme.horizontalStillImage
        } else {
            theme.verticalStillImage
        }
        val label = if (preset == PresetSelection.HORIZONTAL) {
            R.string.pspdf__settings_menu_horizontal
        } else {
            R.string.pspdf__settings_menu_vertical
        }

        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top,
            modifier = Modifier.clickable { onClick(preset) }
        ) {
            // Compute colors and border width.
            val imageBorderColor = animateColorAsState(
                if (preset.isSelected(options)) settingsColorScheme.selectedColor else settingsColorScheme.unselectedColor,
                animationSpec = tween(700),
                "",
            )

            val imageBorderWidth = animateFloatAsState(
                if (preset.isSelected(options)) theme.selectedBorderWidth else theme.unselectedBorderWidth,
                animationSpec = tween(700),
                label = ""
            )

            val labelColor = animateColorAsState(
                if (preset.isSelected(options)) settingsColorScheme.selectedColor else settingsColorScheme.unselectedTextColor,
                animationSpec = tween(700),
                ""
            )

            // Preview image with the web view on top.
            Box(
                Modifier
                    .size(64.dp)
                    .clip(RoundedCornerShape(12.dp))
                    .border(
                        ComposeUnits.pxToDp(imageBorderWidth.value, LocalDensity.current),
                        imageBorderColor.value,
                        RoundedCornerShape(12.dp)
                    ),
                contentAlignment = Alignment.TopStart
            ) {
                // ImageView and SettingsPresetWebView share this Box.
                previewImageDrawable?.let { drawable ->
                    ImageView(
                        drawable = drawable
                    )

                }

                SettingsPresetWebView(
                    preset,
                    preset.isSelected(options),
                    theme
                )
            }

            // Text view.
            val text = ContextStrings.getString(context, label)
            Text(
                text = text,
                fontSize = 12.sp,
                modifier = Modifier.padding(top = 8.dp),
                color = labelColor.value,
                textAlign = TextAlign.Center
            )

            // Radio button.
            RadioButton(
                selected = preset.isSelected(options),
                onClick = { onClick(preset) },
                modifier = Modifier.size(32.dp),
                colors = RadioButtonDefaults.colors(
                    selectedColor = settingsColorScheme.selectedColor,
                    unselectedColor = settingsColorScheme.unselectedTextColor
                )
            )
        }
    }
}

@Composable
fun SettingsFieldWithSwitch(
    checked: Boolean,
    @StringRes titleRes: Int,
    horizontalPadding: Dp,
    enabled: Boolean = true,
    onClick: (isChecked: Boolean) -> Unit
) {
    val context = LocalContext.current
    val settingsColorScheme = UiTheme.colors.settingsColorScheme
    val fontFamily = FontFamily(
        Font(DeviceFontFamilyName("sans-serif-medium"), weight = FontWeight.Medium))
    val title = ContextStrings.getString(context, titleRes)

    Row(
        Modifier.padding(end = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The weight lets the title fill the row's leftover width, keeping the switch at the end.
        Text(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = horizontalPadding),
            text = title,
            fontSize = 16.sp,
            fontFamily = fontFamily,
            color = settingsColorScheme.titleTextColor
        )

        // Switch state is passed in and onClick only reports the requested value, so the caller
        // must update checked for the switch to move.
        Switch(
            modifier = Modifier.height(28.dp),
            enabled = enabled,
            checked = checked,
            onCheckedChange = { onClick(it) },
            colors = SwitchDefaults.colors(checkedThumbColor = settingsColorScheme.selectedColor)
        )
    }
}

@Composable
fun SettingsDivider() {
    val settingsColorScheme = UiTheme.colors.settingsColorScheme

    Divider(
        Modifier
            .background(settingsColorScheme.dividerColor)
            .fillMaxWidth()
            .height(1.dp)
    )
}

@Composable
fun SettingsIconButton(
    @DrawableRes iconRes: Int,
    selected: Boolean,
    theme: SettingsStyle,
    enabled: Boolean = true,
    click: () -> Unit
) {
    val settingsColorScheme = UiTheme.colors.settingsColorScheme
    val itemTint = theme.itemTint
    val normalIconColor = itemTint?.defaultColor ?: Color.White.toArgb()
    // Active color is looked up for the enabled and activated states, falling back to white when
    // no color matches and to the default color when no tint is set.
    val activeIconColor = itemTint?.getColorForState(intArrayOf(android.R.attr.state_enabled, android.R.attr.state_activated), Color.White.toArgb()) ?: normalIconColor
    // The negative attribute asks for the color where state_enabled is absent.
    val disabledIconColor = itemTint?.getColorForState(intArrayOf(-android.R.attr.state_enabled), Color.White.toArgb()) ?: normalIconColor

    IconButton(
        modifier = Modifier
            .padding(end = 8.dp)
            .background(color = if (selected) settingsColorScheme.selectedColor else Color.Transparent, shape = RoundedCornerShape(14.dp))
            .size(48.dp),
        enabled = enabled,
        onClick = click
    ) {
        // With ignoreTint set, no tint argument is passed, so the icon keeps the Icon default tint
        // rather than the item tint.
        if (theme.ignoreTint) {
            Icon(
                modifier = Modifier.padding(12.dp),
                painter = painterResource(iconRes),
                contentDescription = null,
            )
        } else {
            Icon(
                modifier = Modifier.padding(12.dp),
                painter = painterResource(iconRes),
                contentDescription = null,
                tint = Color(if (enabled) if (selected) activeIconColor else normalIconColor else disabledIconColor)
            )
        }
    }
}

@Composable
fun ImageView(
    modifier: Modifier = Modifier,
    @DrawableRes resId: Int
) {
    // The drawable resource is set in the factory and again in update, so a changed resId replaces
    // the image without rebuilding the view.
    AndroidView(
        factory = { context -> ImageView(context).apply { setImageResource(resId) } },
        update = { imageView -> imageView.setImageResource(resId) },
        modifier = modifier
    )
}

@Composable
fun ImageView(
    modifier: Modifier = Modifier,
    drawable: Drawable
) {
    // Setting the drawable again in update means a new drawable passed on recomposition replaces
    // the old one.
    AndroidView(
        factory = { context -> ImageView(context).apply { setImageDrawable(drawable) } },
        update = { imageView -> imageView.setImageDrawable(drawable) },
        modifier = modifier
    )
}

@SuppressLint("SetJavaScriptEnabled")
@Composable
fun SettingsPresetWebView(
    preset: PresetSelection,
    isEnabled: Boolean,
    theme: SettingsStyle,
) {
    val url = if (preset == PresetSelection.VERTICAL) theme.verticalAnimationUrl else theme.horizontalAnimationUrl

    // The factory runs once per view instance, while update runs after it and again on each
    // recomposition with changed inputs, so the asset loader, visibility and client are all
    // reapplied there rather than in the factory.
    AndroidView(
        factory = { context ->
            WebView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                settings.apply {
                    // JavaScript runs only while this preset is selected, so only the selected
                    // preset plays its animation.
                    javaScriptEnabled = isEnabled
                    // File and content access stay off; assets are instead served through the
                    // asset loader set in update.
                    allowFileAccessFromFileURLs = false
                    allowUniversalAccessFromFileURLs = false
                    allowFileAccess = false
                    allowContentAccess = false
                }
                // Starts loading right away; update() reloads with the asset loader.
                loadUrl(url)
            }
        },
        update = { webView ->
            val webViewAssetLoader = WebViewAssetLoader.Builder()
                .addPathHandler("/assets/", WebViewAssetLoader.AssetsPathHandler(webView.context))
                .build()
            webView.settings.javaScriptEnabled = isEnabled
            webView.visibility = View.INVISIBLE
            webView.webViewClient = SettingsWebViewClient(isEnabled, webView, webViewAssetLoader)
            webView.loadUrl(url)
        }
    )
}
