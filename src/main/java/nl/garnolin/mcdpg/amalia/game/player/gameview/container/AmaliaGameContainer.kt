package nl.garnolin.mcdpg.amalia.game.player.gameview.container

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameConfig
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameEvent
import nl.garnolin.mcdpg.amalia.game.player.gameview.theme.GameContainerColorsProvider
import nl.garnolin.mcdpg.amalia.game.player.gameview.theme.GameContainerTypographyProvider
import nl.garnolin.mcdpg.amalia.game.player.gameview.theme.Theme
import nl.garnolin.mcdpg.amalia.game.player.gameview.tracking.AmaliaGamePlayerTrackingEvent

@Composable
fun AmaliaGameContainer(
    config: AmaliaGameConfig,
    modifier: Modifier = Modifier,
    onTrackEvent: (AmaliaGamePlayerTrackingEvent) -> Unit,
    onGameEvent: (AmaliaGameEvent) -> Unit,
) {
    // Dark or light colors follow the system setting, and typography is built from those colors,
    // so both change together.
    val colors = GameContainerColorsProvider.create(isSystemInDarkTheme())
    val typography = GameContainerTypographyProvider.create(colors)
    // Fails with this message if the Koin context has not been set up before the container is
    // composed.
    val stringProvider: StringProvider = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get()
    // GameContainer runs inside Theme so it can read the colors, typography and strings supplied
    // here.
    Theme(
        colors = colors,
        typography = typography,
        stringProvider = stringProvider,
        content = {
            GameContainer(
                config = config,
                modifier = modifier,
                onTrackEvent = onTrackEvent,
                onGameEvent = onGameEvent,
            )
        },
    )
}
