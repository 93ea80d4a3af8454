package nl.pellatix.edition.ui.components.system.colors

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.viewdata.RawColor
import nl.pellatix.edition.viewdata.ResourceColor
import nl.pellatix.edition.viewdata.ThemeColor
import nl.pellatix.edition.viewdata.ViewDataColor

@Composable
@ReadOnlyComposable
operator fun ViewDataColor.invoke(): Color = when (this) {
    is RawColor -> if (AppTheme.darkMode) dark else light
    is ResourceColor -> colorResource(id)
    is ThemeColor.ForegroundPrimary -> AppTheme.colors.foregroundPrimary
    is ThemeColor.LinkPrimary -> AppTheme.colors.linkPrimary
}
