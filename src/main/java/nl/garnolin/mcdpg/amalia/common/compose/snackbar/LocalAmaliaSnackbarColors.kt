package nl.garnolin.mcdpg.amalia.common.compose.snackbar

import androidx.compose.runtime.staticCompositionLocalOf
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors

/**
 * Being static, changing the provided colors recomposes the whole provided subtree rather than
 * just the readers, which suits colors that rarely change.
 */
val LocalAmaliaSnackbarColors = staticCompositionLocalOf {
    AmaliaSnackbarColors(
        background = AmaliaColors.oxfordBlue,
        text = AmaliaColors.white,
        buttonBackground = AmaliaColors.white,
        buttonText = AmaliaColors.oxfordBlue,
    )
}
