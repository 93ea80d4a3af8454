package nl.pellatix.edition.ui.compose

import androidx.annotation.DrawableRes
import androidx.compose.material.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.fragment.app.Fragment
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.ui.compose.AppTheme as ViewAppTheme

/**
 * Sets [content] in this view, themed by [WhiteLabelTheme].
 */
fun ComposeView.setThemedContent(content: @Composable () -> Unit) {
    setContent { WhiteLabelTheme.ApplyTheme(content) }
}

/**
 * A new [ComposeView] in this fragment's context showing [content].
 */
fun Fragment.composeView(content: @Composable () -> Unit): ComposeView =
    ComposeView(requireContext()).apply { setContent(content) }

/**
 * The [day] drawable, or the [night] one in dark mode.
 */
@Composable
@DrawableRes
fun andInDarkMode(@DrawableRes day: Int, @DrawableRes night: Int): Int =
    if (AppTheme.darkMode) night else day

/**
 * The current text style in the app's primary text colour, with the given size and weight.
 */
@Composable
fun defaultTextStyleWith(
    fontSize: TextUnit = TextUnit.Unspecified,
    fontWeight: FontWeight = FontWeight.Normal,
): TextStyle = LocalTextStyle.current.copy(
    color = ViewAppTheme.colors.textPrimary,
    fontSize = fontSize,
    fontWeight = fontWeight,
)
