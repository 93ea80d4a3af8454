package nl.garnolin.mcdpg.amalia.game.player.gameview.completed

import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaImageResource

data class GameCompletedSuccessData(
    val title: String,
    val subtitle: String,
    val iconImage: AmaliaImageResource,
    val close: Close?,
) {
    /**
     * When close is null, no button is shown.
     */
    data class Close(
        val closeText: String,
        val onClose: () -> Unit,
    )
}
