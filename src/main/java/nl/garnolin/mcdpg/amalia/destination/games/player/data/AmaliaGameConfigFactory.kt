package nl.garnolin.mcdpg.amalia.destination.games.player.data

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublication
import nl.garnolin.mcdpg.amalia.destination.games.player.AmaliaDestinationGamesPlayerModule
import nl.garnolin.mcdpg.amalia.destination.games.player.R
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.config.GamePlayerConfig
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameConfig
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaImageResource
import nl.garnolin.mcdpg.amalia.util.kotlin.json.merge

internal class AmaliaGameConfigFactory(
    private val module: AmaliaDestinationGamesPlayerModule,
    private val stringProvider: StringProvider,
    private val gameDeviceIdProvider: GameDeviceIdProvider,
) {

    /**
     * Builds the player config by merging publication data with the caller's session settings; the
     * completed-success screen is only set when the legacy flag is enabled.
     */
    fun create(
        remoteData: GamePublication,
        configData: GamePlayerConfig
    ): AmaliaGameConfig = AmaliaGameConfig(
        sessionId = configData.sessionId,
        meta = AmaliaGameConfig.GameMetadata(
            id = remoteData.publicationId,
            title = remoteData.title,
            url = remoteData.url,
            descriptionUrl = remoteData.shareUrl,
            publisher = remoteData.adtagVariables.gamePublisher,
            thumbnailUrl = remoteData.icon.src,
        ),
        gameStartParams = buildStartParams(
            remoteData = remoteData, configData = configData
        ),
        deviceId = gameDeviceIdProvider.deviceId,
        isPrerollAdsEnabled = remoteData.isPrerollAdsEnabled,
        share = AmaliaGameConfig.Share(
            title = remoteData.title,
            url = remoteData.shareUrl
        ),
        orientation = when (configData.orientation) {
            // The exhaustive when must gain a branch whenever a new orientation is added to either
            // enum.
            GamePlayerConfig.Orientation.Portrait -> AmaliaGameConfig.Orientation.Portrait
            GamePlayerConfig.Orientation.Landscape -> AmaliaGameConfig.Orientation.Landscape
        },
        monitorSettings = AmaliaGameConfig.MonitorSettings(
            isScreenshotVerificationSupported = remoteData.isScreenshotVerificationSupported,
        ),
        completedSuccess = when {
            // Strings are resolved through the string provider at creation time, so they reflect
            // the locale current at that moment.
            remoteData.isLegacyCompletedSuccessEnabled -> AmaliaGameConfig.CompletedSuccessData(
                title = stringProvider.getString(StringKey.Media.Game.LegacyCompletedSuccessTitle),
                subtitle = stringProvider.getString(StringKey.Media.Game.LegacyCompletedSuccessSubtitle),
                iconImage = AmaliaImageResource.Local(resId = R.drawable.mcdpg_thumbs_up_icon),
                closeText = stringProvider.getString(StringKey.Media.Game.Close),
            )
            else -> null
        }
    )

    /**
     * Merge order decides precedence: caller params first, then userId, then publication params,
     * so later keys overwrite earlier ones with the same name.
     */
    private fun buildStartParams(
        remoteData: GamePublication,
        configData: GamePlayerConfig,
    ): JsonObject = buildJsonObject {
        merge(configData.startParams)
        // The provider is called on every build; when it returns null, no userId key is written
        // and any userId from the config params is kept.
        module.legacyGigyaUserIdProvider()?.let { put("userId", it) }
        // Publication params come last, so a userId or other key defined remotely replaces the
        // caller's value.
        merge(remoteData.startParams)
    }

    companion object
}
