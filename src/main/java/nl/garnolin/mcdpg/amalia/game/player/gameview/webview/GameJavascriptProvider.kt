package nl.garnolin.mcdpg.amalia.game.player.gameview.webview

import nl.garnolin.mcdpg.amalia.game.player.gameview.event.TransmittableGameEventMapper
import nl.garnolin.mcdpg.amalia.game.player.gameview.event.model.TransmittableGameEvent

class GameJavascriptProvider(private val transmittableGameEventMapper: TransmittableGameEventMapper) {

    companion object {
        /**
         * Replaces any page-defined ReactNativeWebView so the game's postMessage calls reach the
         * native PgsdkEventBridge; data is coerced with String() because the bridge takes a
         * string.
         */
        private val jsSubscribePostMessage = """
            window.ReactNativeWebView = {
              postMessage: function(data) {
                PgsdkEventBridge.onPgsdkEvent(String(data));
              }
            };
        """.trimIndent()
    }

    val subscribePostMessage: String
        get() = jsSubscribePostMessage

    /**
     * The mapped payload is spliced into the script unquoted, so toJsPayload must return a valid
     * JavaScript expression.
     */
    fun getPostMessageJs(event: TransmittableGameEvent): String =
        (
            """
            window.postMessage(${transmittableGameEventMapper.toJsPayload(event)})  
        """
        )
            .trimIndent()
}
