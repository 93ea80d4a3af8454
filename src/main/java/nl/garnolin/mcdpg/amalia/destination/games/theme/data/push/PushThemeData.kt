package nl.garnolin.mcdpg.amalia.destination.games.theme.data.push

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color

import nl.garnolin.mcdpg.amalia.destination.games.MCDPGGamesDestinationThemes
import nl.garnolin.mcdpg.amalia.destination.games.theme.ColorFactory

/**
 * Theme data class for push-related components.
 *
 * @property icons Icons related to push subscription.
 */
data class PushThemeData(
    val icons: Icons,
) {

    /**
     * Data class for push subscription icons.
     *
     * @property subscribed Icon for the subscribed state.
     * @property unsubscribed Icon for the unsubscribed state.
     */
    data class Icons(
        val subscribed: Icon,
        val unsubscribed: Icon,
    )

    /**
     * Data class representing an icon with a drawable and color.
     *
     * @property icon Resource ID for the drawable icon.
     * @property color Tint color for the icon.
     */
    data class Icon(
        @DrawableRes val icon: Int,
        val color: Color,
    )

    /**
     * Factory class to create a [PushThemeData].
     *
     * @param colorFactory The factory for generating color.
     */
    class Factory(
        private val colorFactory: ColorFactory,
    ) {
        /**
         * Creates [PushThemeData] using the provided theme push configuration.
         *
         * @param push Theme push configuration.
         * @return Configured [PushThemeData].
         */
        fun create(push: MCDPGGamesDestinationThemes.GamesDestinationTheme.Push): PushThemeData {
            // Subscribed and unsubscribed icons are converted the same way, so each gets its own
            // drawable and its own resolved color from the configuration.
            return PushThemeData(
                icons = Icons(
                    subscribed = push.icons.subscribed.toIcon(),
                    unsubscribed = push.icons.unsubscribed.toIcon(),
                ),
            )
        }

        /**
         * Converts a push subscription theme icon to an [Icon] object.
         *
         * @return [Icon] containing drawable and color information.
         */
        private fun MCDPGGamesDestinationThemes.GamesDestinationTheme.Push.Icon.toIcon(): Icon {
            // The drawable resource is passed through as given, while the configured color goes
            // through the color factory to become a Compose color.
            return Icon(
                icon = this.drawable,
                color = colorFactory.create(this.color),
            )
        }
    }
}
