package nl.garnolin.mcdpg.amalia.video.ui.view.clickout

/**
 * Opens the url of a video clickout through the handler the app sets; without one a clickout
 * does nothing.
 */
public object MCDPGClickoutHandler {
    public var onClickout: ((url: String) -> Unit)? = null

    public fun handle(url: String) {
        onClickout?.invoke(url)
    }
}
