package nl.garnolin.mcdpg.amalia.game.player.gameview.webview

import android.webkit.WebView

import kotlin.Unit

import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.game.player.gameview.event.JsPgsdkEventsListener
import nl.garnolin.mcdpg.amalia.game.player.gameview.event.model.ReceivableGameEvent
import nl.garnolin.mcdpg.amalia.game.player.gameview.event.model.TransmittableGameEvent

import org.koin.core.parameter.parametersOf

/**
 * The game page needs JavaScript and DOM storage; the screen stays on while it plays.
 */
fun WebView.setupGameRequiredConfig() {
    keepScreenOn = true
    settings.apply {
        domStorageEnabled = true
        javaScriptEnabled = true
    }
}

/**
 * The page reaches the listener as the global object "PgsdkEventBridge", so that name must match
 * the page script.
 */
fun WebView.setupGameEventListener(onEventListener: (ReceivableGameEvent) -> Unit) {
    val javascriptInterface: JsPgsdkEventsListener = AmaliaKoinContext.instance
        .requireKoin("Inject koin instances")
        .get { parametersOf(onEventListener) }
    addJavascriptInterface(
        javascriptInterface,
        "PgsdkEventBridge"
    )
}

fun WebView.transmitGameEvent(event: TransmittableGameEvent) {
    val javascriptProvider: GameJavascriptProvider = AmaliaKoinContext.instance
        .requireKoin("Inject koin instances")
        .get()
    // The script's result is ignored, so a failed post gives no signal here.
    evaluateJavascript(javascriptProvider.getPostMessageJs(event), null)
}
