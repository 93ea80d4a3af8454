package nl.garnolin.mcdpg.amalia.game.player.gameview.container

import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameConfig

import java.util.UUID

sealed interface GameContainerState {
    sealed interface Inactive : GameContainerState {
        /**
         * A fresh random key by default makes every new Preroll unequal to the one before it.
         */
        data class Preroll(val key: String = UUID.randomUUID().toString()) : Inactive
    }

    sealed interface Active : GameContainerState {
        data class Midroll(val key: String = UUID.randomUUID().toString()) : Active

        /**
         * Holds the config's completion data so the completed view can show it.
         */
        data class LegacyCompleted(val completedSuccess: AmaliaGameConfig.CompletedSuccessData) : Active

        data object Playing : Active
    }
}
