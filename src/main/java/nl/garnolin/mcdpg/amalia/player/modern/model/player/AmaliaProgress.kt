package nl.garnolin.mcdpg.amalia.player.modern.model.player

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Progress of a player: a known position within a known duration, a live stream without end, or
 * not known yet. Positions and durations are in milliseconds.
 */
public sealed interface AmaliaProgress : Parcelable {

    @Parcelize
    public data class Finite(
        val position: Long,
        val duration: Long,
        val bufferedFraction: Float = 0f,
    ) : AmaliaProgress

    @Parcelize
    public data object Infinite : AmaliaProgress

    @Parcelize
    public data object Unknown : AmaliaProgress
}
