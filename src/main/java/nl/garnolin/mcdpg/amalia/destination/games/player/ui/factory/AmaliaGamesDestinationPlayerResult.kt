package nl.garnolin.mcdpg.amalia.destination.games.player.ui.factory

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * How a game player session ended, as read back by [AmaliaGamesDestinationPlayerResultContract].
 */
sealed interface AmaliaGamesDestinationPlayerResult {
    object Success : AmaliaGamesDestinationPlayerResult

    sealed interface Error : AmaliaGamesDestinationPlayerResult {
        @Parcelize
        data class GamePublicationGone(
            val title: String,
            val message: String,
            val cta: String,
        ) : Error, Parcelable
    }
}
