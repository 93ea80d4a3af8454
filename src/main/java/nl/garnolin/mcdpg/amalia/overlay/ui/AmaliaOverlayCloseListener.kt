package nl.garnolin.mcdpg.amalia.overlay.ui

/**
 * Implemented by the hosts of an overlay, which close it when its close button is clicked.
 */
interface AmaliaOverlayCloseListener {
    fun onOverlayCloseClicked()
}
