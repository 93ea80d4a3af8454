package nl.garnolin.mcdpg.amalia.destination.games.player.ui.config

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.util.UUID

/**
 * Parcelable so the config can travel inside an Intent.
 */
@Parcelize
data class GamePlayerConfig(
    val sessionId: String = "amalia-android-${UUID.randomUUID()}",
    val publicationId: String,
    val startParams: Map<String, String>,
    val orientation: Orientation,
) : Parcelable {

    enum class Orientation { Portrait, Landscape }
}
