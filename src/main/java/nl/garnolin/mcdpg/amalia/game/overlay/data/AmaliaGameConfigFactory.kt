package nl.garnolin.mcdpg.amalia.game.overlay.data

import androidx.compose.runtime.internal.StabilityInferred
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.game.data.domain.model.AmaliaGame
import nl.garnolin.mcdpg.amalia.game.data.util.LegacyGameDeviceIdProvider
import nl.garnolin.mcdpg.amalia.game.overlay.ui.config.GameOverlayConfig
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameConfig
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaImageResource
import nl.garnolin.mcdpg.amalia.util.kotlin.json.merge

@StabilityInferred(parameters = 0)
class AmaliaGameConfigFactory(
    private val stringProvider: StringProvider,
    private val legacyGameDeviceIdProvider: LegacyGameDeviceIdProvider
) {

    fun create(remoteData: AmaliaGame, overlayConfigData: GameOverlayConfig): AmaliaGameConfig {
        val sessionId = overlayConfigData.sessionId
        val metadata = AmaliaGameConfig.GameMetadata(
            id = remoteData.id,
            title = remoteData.title,
            url = remoteData.url,
            descriptionUrl = remoteData.descriptionUrl,
            publisher = remoteData.origin,
            thumbnailUrl = remoteData.thumbnailUrl,
        )
        val params = buildGameStartParams(remoteData, overlayConfigData)
        // Same id the header interceptor sends, so the game config and API requests agree on the
        // device.
        val deviceId = legacyGameDeviceIdProvider.deviceId
        val adsEnabled = remoteData.isAdsEnabled
        val share = AmaliaGameConfig.Share(remoteData.socialData.title, remoteData.socialData.url)
        val orientation = if (overlayConfigData.isLandscape) {
            AmaliaGameConfig.Orientation.Landscape
        } else {
            AmaliaGameConfig.Orientation.Portrait
        }
        // Screenshot verification is always off for games built by this factory, regardless of the remote data.
        val monitorSettings = AmaliaGameConfig.MonitorSettings(isScreenshotVerificationSupported = false)
        // Without remote completion data no success screen config is produced and the field stays
        // null.
        val completedSuccessData = remoteData.completedSuccess?.let {
            AmaliaGameConfig.CompletedSuccessData(
                title = it.title,
                subtitle = it.subtitle,
                iconImage = AmaliaImageResource.Url(it.iconImageUrl),
                closeText = stringProvider.getString(StringKey.Media.Game.Close)
            )
        }

        return AmaliaGameConfig(
            sessionId = sessionId,
            meta = metadata,
            deviceId = deviceId,
            gameStartParams = params,
            isPrerollAdsEnabled = adsEnabled,
            share = share,
            orientation = orientation,
            monitorSettings = monitorSettings,
            completedSuccess = completedSuccessData
        )
    }

    private fun buildGameStartParams(remoteData: AmaliaGame, overlayConfigData: GameOverlayConfig): JsonObject {
        return buildJsonObject {
            // Order sets precedence: deeplink params first, then userId, then remote start params,
            // so a later key with the same name overwrites an earlier one. For example, a remote
            // "userId" overwrites the signed-in user id.
            merge(overlayConfigData.deeplinkParams)
            // The userId key is only added when a user id is present.
            overlayConfigData.gigyaUserId?.let {
                put("userId", it)
            }
            merge(remoteData.startParams)
        }
    }

    companion object
}
