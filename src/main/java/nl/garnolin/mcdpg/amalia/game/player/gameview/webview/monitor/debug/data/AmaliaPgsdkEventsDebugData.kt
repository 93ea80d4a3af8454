package nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.debug.data

/**
 * Default empty lists let the debug data be built before any events are sent or received.
 */
public data class AmaliaPgsdkEventsDebugData(
    public val sentEvents: List<String> = emptyList(),
    public val receivedEvents: List<String> = emptyList(),
)
