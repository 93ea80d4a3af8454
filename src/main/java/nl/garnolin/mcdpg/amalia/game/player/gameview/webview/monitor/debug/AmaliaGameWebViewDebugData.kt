package nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.debug

import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameConfig
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.debug.data.AmaliaPgsdkEventsDebugData
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.debug.data.AmaliaWebViewLocalStorageVerifiedDebugData
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.debug.data.AmaliaWebViewScreenshotVerifiedDebugData
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.debug.data.AmaliaWebViewStaticDebugData

/**
 * Holds the debug data of the game webview.
 *
 * @param gameConfig The config data for the game
 * @param webViewState The state of the webview data, [WebViewState.Loading] until it is set.
 * @param pgsdkEvents The pgsdk events debug data
 */
data class AmaliaGameWebViewDebugData(
    val gameConfig: AmaliaGameConfig,
    val webViewState: WebViewState = WebViewState.Loading,
    val pgsdkEvents: AmaliaPgsdkEventsDebugData = AmaliaPgsdkEventsDebugData(),
) {
    /**
     * The WebView state is Loading until a Ready value replaces it; only Ready carries static data
     * and the two verification results.
     */
    sealed interface WebViewState {
        object Loading : WebViewState
        data class Ready(
            val webViewDebugData: AmaliaWebViewStaticDebugData,
            val localStorageStatus: LocalStorageStatus = LocalStorageStatus.Verifying,
            val screenshotVerifyStatus: ScreenshotVerifyStatus = ScreenshotVerifyStatus.Verifying,
        ) : WebViewState {
            /**
             * Local storage checks start as Verifying, then end as Ready, which can still list
             * errors, or as UnknownFailure when no data came back.
             */
            sealed interface LocalStorageStatus {
                object Verifying : LocalStorageStatus
                data class Ready(val localStorageDebugData: AmaliaWebViewLocalStorageVerifiedDebugData, val errors: List<String>) : LocalStorageStatus
                object UnknownFailure : LocalStorageStatus
            }
            /**
             * The screenshot check follows the same three states as local storage and is tracked
             * on its own, so either may finish first.
             */
            sealed interface ScreenshotVerifyStatus {
                object Verifying : ScreenshotVerifyStatus
                data class Ready(val screenshotVerifyDebugData: AmaliaWebViewScreenshotVerifiedDebugData, val errors: List<String>) : ScreenshotVerifyStatus
                object UnknownFailure : ScreenshotVerifyStatus
            }
        }
    }
}
