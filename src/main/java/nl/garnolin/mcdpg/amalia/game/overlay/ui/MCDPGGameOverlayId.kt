package nl.garnolin.mcdpg.amalia.game.overlay.ui

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Which legacy game the overlay opens: one game by id, or the latest game of a genre.
 */
sealed class MCDPGGameOverlayId : Parcelable {
    abstract val id: String

    @Parcelize
    data class Game(override val id: String) : MCDPGGameOverlayId()

    @Parcelize
    data class Genre(override val id: String) : MCDPGGameOverlayId()
}
