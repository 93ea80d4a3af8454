package nl.garnolin.mcdpg.amalia.common.compose.system

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.graphics.Color
import com.google.accompanist.systemuicontroller.rememberSystemUiController

/**
 * Sets the status bar color and whether its icons are dark.
 */
@Composable
internal fun AmaliaColoredStatusBar(
    color: Color,
    darkIcons: Boolean
) {
    val systemUiController = rememberSystemUiController()
    // Keyed on both inputs, so the status bar is set again only when the color or icon choice
    // changes, not on every recomposition.
    LaunchedEffect(color, darkIcons) {
        systemUiController.setStatusBarColor(
            color = color,
            darkIcons = darkIcons
        )
    }
}
