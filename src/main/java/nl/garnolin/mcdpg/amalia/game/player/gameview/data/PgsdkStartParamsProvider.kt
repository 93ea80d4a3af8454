package nl.garnolin.mcdpg.amalia.game.player.gameview.data

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

import nl.garnolin.mcdpg.amalia.util.kotlin.json.merge

class PgsdkStartParamsProvider(
    private val config: AmaliaGameConfig,
) {
    // Game start params extended with the device id as "appId"
    val params: JsonObject = buildJsonObject {
        // Merge first so the appId put below overrides any "appId" already in the start params.
        merge(config.gameStartParams)

        put(
            key = "appId",
            value = config.deviceId,
        )
    }

    /**
     * Empty companion, kept so extensions can be declared on it.
     */
    companion object
}
