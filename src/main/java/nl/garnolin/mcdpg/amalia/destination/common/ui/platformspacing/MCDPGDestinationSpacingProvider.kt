package nl.garnolin.mcdpg.amalia.destination.common.ui.platformspacing

/**
 * Gives a destination the extra platform spacing the host app needs, e.g. room for a bottom bar.
 * The host sets [spacing]; the destination is told when it is entered and left.
 */
open class MCDPGDestinationSpacingProvider {
    private var updateListener: ((AmaliaDestinationSpacing) -> Unit)? = null

    var spacing: AmaliaDestinationSpacing = AmaliaDestinationSpacing()
        set(value) {
            field = value
            updateListener?.invoke(value)
        }

    fun setUpdateListener(listener: (AmaliaDestinationSpacing) -> Unit) {
        updateListener = listener
    }

    open fun onEnterDestination() {}

    open fun onExitDestination() {}
}
