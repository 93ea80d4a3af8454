package nl.garnolin.mcdpg.amalia.destination.games.player

import nl.garnolin.mcdpg.amalia.destination.games.player.ui.MCDPGGamesDestinationPlayerFeedbackLauncher
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme.MCDPGGameDestinationPlayerThemesData
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModuleDsl
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettings

/**
 * The internal constructor means callers outside the module get an instance only through Builder,
 * so the theme data is always supplied up front.
 */
public data class AmaliaDestinationGamesPlayerSettings internal constructor(
    internal val themeData: MCDPGGameDestinationPlayerThemesData,
    internal val feedbackLauncher: MCDPGGamesDestinationPlayerFeedbackLauncher?,
) : AmaliaModuleSettings {
    @AmaliaModuleDsl
    public class Builder(
        private var themesData: MCDPGGameDestinationPlayerThemesData,
    ) {
        /**
         * Left null when unset, so the settings then carry no feedback launcher.
         */
        public var feedbackLauncher: MCDPGGamesDestinationPlayerFeedbackLauncher? = null

        public fun build(): AmaliaDestinationGamesPlayerSettings =
            AmaliaDestinationGamesPlayerSettings(
                themesData,
                feedbackLauncher,
            )
    }
}
