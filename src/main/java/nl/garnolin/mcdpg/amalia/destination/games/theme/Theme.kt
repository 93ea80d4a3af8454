package nl.garnolin.mcdpg.amalia.destination.games.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.common.compose.strings.LocalStringProvider
import nl.garnolin.mcdpg.amalia.destination.common.ui.platformspacing.AmaliaDestinationSpacing
import nl.garnolin.mcdpg.amalia.destination.common.ui.platformspacing.LocalDestinationSpacing
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.ThemeData

/**
 * Wraps content in Material theming plus the game theme locals; every screen needs this ancestor
 * for LocalThemeData to resolve.
 */
@Composable
internal fun Theme(
    themeData: ThemeData,
    stringProvider: StringProvider,
    destinationSpacing: AmaliaDestinationSpacing,
    content: @Composable () -> Unit
) {
    // Colors and typography are converted on each recomposition of this function from the same
    // ThemeData provided below.
    MaterialTheme(
        colorScheme = themeData.material.colors.toMaterialColorScheme(),
        typography = themeData.material.typography.toMaterialTypography()
    ) {
        // These locals sit inside MaterialTheme, so the content can read both Material values and
        // the game theme, strings and spacing.
        CompositionLocalProvider(
            LocalThemeData provides themeData,
            LocalStringProvider provides stringProvider,
            LocalDestinationSpacing provides destinationSpacing
        ) {
            content()
        }
    }
}
