/*
 * Builds the games destination Material theme from a theme type and the branding. Factory picks a
 * light or dark ColorPalette of fixed named colours plus the branding primary colour, and pairs it
 * with a MaterialTypography holding Roboto. The palette and typography then convert to the
 * Material ColorScheme and Typography types through their own methods.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme.data.material

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors
import nl.garnolin.mcdpg.amalia.destination.games.MCDPGGamesDestinationThemes.GamesDestinationTheme
import nl.garnolin.mcdpg.amalia.destination.games.MCDPGGamesDestinationThemes.ThemeType
import nl.garnolin.mcdpg.amalia.destination.games.theme.ColorFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyDefaults

/**
 * The Material theme of the games destination: the shared [ColorPalette] and the typography.
 */
data class MaterialThemeData(
    val colors: ColorPalette,
    val typography: MaterialTypography,
) {

    /**
     * The font family that the Material text styles use.
     */
    data class MaterialTypography(
        val fontFamily: FontFamily,
    ) {
        /**
         * Works inside run on a default Material 3 Typography. The copy below is therefore
         * Typography.copy, and each style name on the right reads that default instance's style.
         */
        fun toMaterialTypography(): Typography = Typography().run {
            fun TextStyle.withFont() = copy(fontFamily = fontFamily)
            copy(
                displayLarge = displayLarge.withFont(),
                displayMedium = displayMedium.withFont(),
                displaySmall = displaySmall.withFont(),
                headlineLarge = headlineLarge.withFont(),
                headlineMedium = headlineMedium.withFont(),
                headlineSmall = headlineSmall.withFont(),
                titleLarge = titleLarge.withFont(),
                titleMedium = titleMedium.withFont(),
                titleSmall = titleSmall.withFont(),
                bodyLarge = bodyLarge.withFont(),
                bodyMedium = bodyMedium.withFont(),
                bodySmall = bodySmall.withFont(),
                labelLarge = labelLarge.withFont(),
                labelMedium = labelMedium.withFont(),
                labelSmall = labelSmall.withFont(),
            )
        }
    }

    /**
     * Each create call builds a new MaterialThemeData, and nothing is kept between calls apart
     * from the colour factory.
     */
    class Factory(
        private val colorFactory: ColorFactory,
    ) {

        /**
         * The neutral colours follow the theme type; the primary and attention colours come from
         * the branding.
         */
        fun create(
            themeType: ThemeType,
            branding: GamesDestinationTheme.Branding,
        ): MaterialThemeData {
            // The branding colour is converted once and used for both primary and attention in
            // either palette, so those two always match.
            val primary = colorFactory.create(branding.colors.primary)
            // with(AmaliaColors) lets the bare colour names below resolve as members of
            // AmaliaColors.
            val colors = with(AmaliaColors) {
                // This when is used as an expression with no else, so it must cover every
                // ThemeType, and a new type needs its own palette here.
                when (themeType) {
                    // In the dark palette, surface is blackRussian and surfaceVariant is wildSand,
                    // which is the reverse of the light palette below.
                    ThemeType.Dark -> ColorPalette(
                        isDark = true,
                        primary = primary,
                        background = blackPearl,
                        surface = blackRussian,
                        surfaceVariant = wildSand,
                        onSurface = white,
                        primaryContainer = vulcan,
                        onPrimaryContainer = white,
                        attention = primary,
                        titleText = white,
                        bodyText = grayLight,
                        subtitleText = grayDark,
                        divider = vulcan,
                    )

                    // In the light palette, onSurface, primaryContainer and titleText all use
                    // blackRussian. onPrimaryContainer is white and subtitleText is grayDark, the
                    // same as in the dark palette.
                    ThemeType.Light -> ColorPalette(
                        isDark = false,
                        primary = primary,
                        background = white,
                        surface = wildSand,
                        surfaceVariant = blackRussian,
                        onSurface = blackRussian,
                        primaryContainer = blackRussian,
                        onPrimaryContainer = white,
                        attention = primary,
                        titleText = blackRussian,
                        bodyText = grayExtraDark,
                        subtitleText = grayDark,
                        divider = grayLight,
                    )
                }
            }
            // The typography depends on neither the theme type nor the branding, so every theme
            // gets Roboto.
            return MaterialThemeData(
                colors = colors,
                typography = MaterialTypography(fontFamily = FontFamilyDefaults.roboto),
            )
        }
    }
}
