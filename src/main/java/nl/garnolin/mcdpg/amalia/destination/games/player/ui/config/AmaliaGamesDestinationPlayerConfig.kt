package nl.garnolin.mcdpg.amalia.destination.games.player.ui.config

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What the host asks to play: a publication and the start parameters it passes on to the game.
 */
@Parcelize
data class AmaliaGamesDestinationPlayerConfig(
    val publicationId: String,
    val startParams: Map<String, String>?,
) : Parcelable
