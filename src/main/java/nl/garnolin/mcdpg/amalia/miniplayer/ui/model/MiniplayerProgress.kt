package nl.garnolin.mcdpg.amalia.miniplayer.ui.model

/**
 * Progress as the miniplayer shows it: a fraction of the item, or none for a live stream.
 */
internal sealed interface MiniplayerProgress {
    data class Finite(val fraction: Float) : MiniplayerProgress

    data object Infinite : MiniplayerProgress
}
