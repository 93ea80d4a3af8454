package nl.garnolin.mcdpg.amalia.video.ui.view.controls.skins

import nl.garnolin.mcdpg.amalia.model.Control
import nl.garnolin.mcdpg.amalia.player.compat.playermanager.PlayerManager

/**
 * Interface class for control skin layouts
 */
interface PlayerSkin {
    var type: String

    fun bindWith(controlsContainer: ControlsContainer)

    /**
     * Any exception from the player manager is swallowed, so a failing control click never reaches
     * the skin; a null manager does nothing.
     */
    fun notifyControlClicked(playerManager: PlayerManager?, control: Control) {
        try {
            playerManager?.onControlClicked(control)
        } catch (exception: Exception) {
        }
    }

    fun show()
    fun hide()
    fun isVisible(): Boolean
    fun setVisibility(isVisible: Boolean)
}
