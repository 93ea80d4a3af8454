package nl.garnolin.mcdpg.amalia.miniplayer.ui.viewmodel

import nl.garnolin.mcdpg.amalia.miniplayer.ui.model.MiniplayerProgress

/**
 * Display-ready values only: speed is already formatted text, and image and title are never null.
 */
internal data class MiniplayerViewState(
    val image: String,
    val title: String,
    val progress: MiniplayerProgress,
    val isPlaying: Boolean,
    val isLoading: Boolean,
    val speed: String,
    val isSpeedActive: Boolean,
)
