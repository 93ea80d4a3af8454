package nl.pellatix.edition.navigation.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The game screen to open: legacy games and genres use the v1 overlay, game details and
 * publications the newer game screen.
 */
sealed interface GameOverlay : Parcelable {
    @Parcelize
    data class LegacyGame(val id: String) : GameOverlay

    @Parcelize
    data class LegacyGenre(val id: String) : GameOverlay

    @Parcelize
    data class GameDetails(val gameId: String) : GameOverlay

    @Parcelize
    data class GamePublication(val gameId: String, val publicationId: String) : GameOverlay
}
