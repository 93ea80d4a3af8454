package nl.garnolin.mcdpg.amalia.player.legacy.state.model

import nl.garnolin.mcdpg.amalia.model.Emittable

/**
 * The state of the player's ui; the hash changes when a field changes, which is how updates are told apart.
 */
class UIState : Emittable {
    var isFullscreen: Boolean = false

    fun copy(from: UIState) {
        isFullscreen = from.isFullscreen
    }

    override fun equals(other: Any?): Boolean = other is UIState && other.isFullscreen == isFullscreen

    override fun hashCode(): Int = isFullscreen.hashCode()

    override fun toMap(): HashMap<String, Any?> = hashMapOf("isFullscreen" to isFullscreen)
}
