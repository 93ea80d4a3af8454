package be.pellatix.advertising.banner.xandr.viewmodel

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color as ComposeColor
import be.pellatix.advertising.banner.xandr.model.Color

@Composable
internal fun buildColor(color: Color): ComposeColor {
    // The dark string is used in dark theme and the light string otherwise.
    val isDark = isSystemInDarkTheme()
    return try {
        if (isDark) android.graphics.Color.parseColor(color.dark)
        else android.graphics.Color.parseColor(color.light)
    } catch (e: IllegalArgumentException) {
        // An unparseable colour string is drawn as gray instead of throwing during composition.
        android.graphics.Color.GRAY
    }.let {
        ComposeColor(it)
    }
}

@Composable
@JvmName("buildColorOf")
internal fun Color.buildColor(): ComposeColor = buildColor(this)

/**
 * A view model for one element of a native ad template, drawn with Compose.
 */
abstract class NativeAdViewModel {

    @Composable
    abstract fun ComposedView(modifier: Modifier)
}
