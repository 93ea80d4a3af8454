package nl.garnolin.mcdpg.amalia.destination.games.theme.data.tab

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import nl.garnolin.mcdpg.amalia.destination.games.MCDPGGamesDestinationThemes
import nl.garnolin.mcdpg.amalia.destination.games.theme.ColorFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyDefaults
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyFactory

/**
 * Theme values for a tab row, with one tab style for the selected tab and one for all other tabs.
 */
public data class TabsThemeData(
    val selected: Tab,
    val default: Tab,
) {
    internal class Factory(
        private val fontFamilyFactory: FontFamilyFactory,
        private val colorFactory: ColorFactory,
    ) {
        /**
         * Builds one tab style from one color set. The label text color and Colors.label both come
         * from the same tabColors.label, so they always match.
         */
        private fun createTab(
            typography: MCDPGGamesDestinationThemes.GamesDestinationTheme.Typography,
            tabColors: MCDPGGamesDestinationThemes.GamesDestinationTheme.Tabs.TabColors,
        ): Tab =
            Tab(
                textStyles = Tab.TextStyles(
                    label = TextStyle(
                        color = colorFactory.create(tabColors.label),
                        fontWeight = FontWeight.W700,
                        fontSize = 16.sp,
                        lineHeight = 20.sp,
                        fontFamily = fontFamilyFactory.create(
                            typography.title.font,
                            default = FontFamilyDefaults.roboto,
                        ),
                    ),
                ),
                colors = Tab.Colors(
                    label = colorFactory.create(tabColors.label),
                    underline = colorFactory.create(tabColors.underline),
                ),
            )

        /**
         * The active colors become the selected style and the inactive colors become the default
         * style. Both styles share the same title font and text metrics.
         */
        fun create(
            typography: MCDPGGamesDestinationThemes.GamesDestinationTheme.Typography,
            tabs: MCDPGGamesDestinationThemes.GamesDestinationTheme.Tabs,
        ): TabsThemeData =
            TabsThemeData(
                selected = createTab(typography, tabs.active),
                default = createTab(typography, tabs.inactive),
            )
    }

    public data class Tab(
        val textStyles: TextStyles,
        val colors: Colors,
    ) {
        /**
         * The constructor is internal, so Colors can only be built inside this module, for example
         * by Factory.
         */
        public data class Colors internal constructor(
            val label: Color,
            val underline: Color,
        )

        public data class TextStyles(
            val label: TextStyle,
        )
    }
}
