package nl.garnolin.mcdpg.amalia.destination.games

import nl.garnolin.mcdpg.amalia.destination.games.player.ui.MCDPGGamesDestinationPlayerFeedbackLauncher
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModuleDsl
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettings

/**
 * Settings for the games destination; themes are required, and both launchers may be null.
 */
public class AmaliaDestinationGamesSettings(
    internal val themes: MCDPGGamesDestinationThemes,
    internal val feedbackLauncher: MCDPGGamesDestinationPlayerFeedbackLauncher?,
    internal val urlLauncher: MCDPGGamesDestinationUrlLauncher?,
) :
    AmaliaModuleSettings {

    /**
     * Themes must be supplied up front; the launchers start as null and stay null unless set
     * before build.
     */
    @AmaliaModuleDsl
    public class Builder(
        private val themes: MCDPGGamesDestinationThemes,
    ) {

        private var feedbackLauncher: MCDPGGamesDestinationPlayerFeedbackLauncher? = null
        private var urlLauncher: MCDPGGamesDestinationUrlLauncher? = null

        /**
         * Passing null clears a launcher set earlier.
         */
        public fun setFeedbackLauncher(feedbackLauncher: MCDPGGamesDestinationPlayerFeedbackLauncher?) {
            this.feedbackLauncher = feedbackLauncher
        }

        /**
         * Passing null clears a launcher set earlier.
         */
        public fun setUrlLauncher(urlLauncher: MCDPGGamesDestinationUrlLauncher?) {
            this.urlLauncher = urlLauncher
        }

        /**
         * Each call creates a new settings object from the builder's current values.
         */
        public fun build(): AmaliaDestinationGamesSettings {
            return AmaliaDestinationGamesSettings(
                themes = themes,
                feedbackLauncher = feedbackLauncher,
                urlLauncher = urlLauncher
            )
        }
    }
}
