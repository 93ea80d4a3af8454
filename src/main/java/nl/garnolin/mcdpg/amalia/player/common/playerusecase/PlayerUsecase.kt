package nl.garnolin.mcdpg.amalia.player.common.playerusecase

import java.io.Serializable

import nl.garnolin.mcdpg.amalia.model.Emittable

/**
 * How a player is used in the client app; it decides the skin of the player and of its ads.
 */
sealed class PlayerUsecase(val type: String) : Serializable, Emittable {
    override fun toMap(): HashMap<String, Any?> = hashMapOf("type" to type)
}

/**
 * A player embedded in a page, themed with colors per auth level (free, authenticated, subscribed).
 */
data class EmbedUsecase(
    val primaryColor: String,
    val iconColor: String,
    val authPrimaryColor: String,
    val authIconColor: String,
    val subscribedPrimaryColor: String,
    val subscribedIconColor: String,
) : PlayerUsecase(TYPE) {

    override fun toMap(): HashMap<String, Any?> = super.toMap().apply {
        put("primaryColor", primaryColor)
        put("iconColor", iconColor)
        put("authPrimaryColor", authPrimaryColor)
        put("authIconColor", authIconColor)
        put("subscribedPrimaryColor", subscribedPrimaryColor)
        put("subscribedIconColor", subscribedIconColor)
    }

    companion object {
        const val TYPE = "embed"

        fun createDefault(): EmbedUsecase = EmbedUsecase(
            primaryColor = "#000000",
            iconColor = "#FFFFFF",
            authPrimaryColor = "#000000",
            authIconColor = "#FFFFFF",
            subscribedPrimaryColor = "#000000",
            subscribedIconColor = "#FFFFFF",
        )
    }
}

/**
 * The Ziggo skin, wrapping the use case the client set ([clientUsecase]).
 */
class ZiggoUsecase : PlayerUsecase(TYPE) {
    var clientUsecase: PlayerUsecase = EmbedUsecase.createDefault()

    override fun toMap(): HashMap<String, Any?> = super.toMap().apply {
        put("clientUsecase", clientUsecase.toMap())
    }

    companion object {
        const val TYPE = "ziggo"
    }
}
