package nl.garnolin.mcdpg.amalia.destination.games.theme.data.skeleton

import androidx.compose.ui.graphics.Color
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors
import nl.garnolin.mcdpg.amalia.destination.games.MCDPGGamesDestinationThemes.ThemeType

/**
 * Skeleton placeholder colours, chosen only by the theme type; nothing from the destination theme
 * feeds in.
 */
public data class SkeletonThemeData(
    val colors: Colors,
) {
    public data class Colors(
        val background: Color,
        val highlight: Color,
    )

    public class Factory {
        public fun create(themeType: ThemeType): SkeletonThemeData {
            return SkeletonThemeData(
                colors =
                    when (themeType) {
                        ThemeType.Dark -> {
                            // Alpha 10f / 100f is 0.1, so both colours are a faint tint over
                            // whatever sits behind the skeleton.
                            with(AmaliaColors) {
                                // In the dark theme background and highlight are the same colour,
                                // so any shimmer between them shows no visible change.
                                Colors(
                                    background = wildSand.copy(alpha = 10f / 100f),
                                    highlight = wildSand.copy(alpha = 10f / 100f),
                                )
                            }
                        }

                        ThemeType.Light -> {
                            // The light theme pairs a dark background tint with a white highlight,
                            // each at 0.1 alpha.
                            with(AmaliaColors) {
                                Colors(
                                    background = blackRussian.copy(alpha = 10f / 100f),
                                    highlight = white.copy(alpha = 10f / 100f),
                                )
                            }
                        }
                    },
            )
        }
    }
}
