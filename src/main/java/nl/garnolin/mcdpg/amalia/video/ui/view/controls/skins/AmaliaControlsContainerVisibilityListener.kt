package nl.garnolin.mcdpg.amalia.video.ui.view.controls.skins

/**
 * Told when the controls container of the video view is shown or hidden.
 */
public fun interface AmaliaControlsContainerVisibilityListener {
    public fun onControlsContainerVisibilityChanged(isVisible: Boolean)
}
