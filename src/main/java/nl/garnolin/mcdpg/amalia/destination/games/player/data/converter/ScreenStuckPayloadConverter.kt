package nl.garnolin.mcdpg.amalia.destination.games.player.data.converter

import nl.garnolin.mcdpg.amalia.destination.games.player.data.model.ScreenStuckPayload
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameConfig
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.debug.data.AmaliaWebViewScreenshotVerifiedDebugData

internal class ScreenStuckPayloadConverter(
    private val gameConfigLogConverter: GameConfigLogConverter,
) {

    /**
     * Combines the config log fields with screenshot comparison numbers; on duplicate keys the
     * right-hand map wins, so these three metrics override log fields of the same name.
     */
    fun from(
        gameConfig: AmaliaGameConfig,
        screenshotDebugData: AmaliaWebViewScreenshotVerifiedDebugData,
    ): ScreenStuckPayload {
        // Only the second screenshot is attached, as the later capture of the comparison.
        return ScreenStuckPayload(
            image = screenshotDebugData.secondScreenshot,
            log = gameConfigLogConverter.from(gameConfig) + mapOf(
                "compareIntervalMillis" to screenshotDebugData.compareIntervalMillis.toString(),
                "diffThreshold" to screenshotDebugData.diffThreshold.toString(),
                "diff" to screenshotDebugData.diff.toString(),
            )
        )
    }
}
