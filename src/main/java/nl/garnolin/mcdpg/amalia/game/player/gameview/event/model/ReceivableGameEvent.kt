package nl.garnolin.mcdpg.amalia.game.player.gameview.event.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
sealed interface ReceivableGameEvent {
    @Serializable
    @SerialName("PGSDKVERSIONRESPONSE")
    data class PgsdkVersionResponse(
        val pgsdkVersion: String,
    ) : ReceivableGameEvent {
        /**
         * Computed once when the object is built, including on decoding; not a constructor
         * parameter, so it is never read from or written to the serialized form.
         */
        @Transient
        val version: PgsdkVersion = PgsdkVersion.Version(pgsdkVersion)
    }

    @Serializable
    @SerialName("GAMESTARTED")
    object GameStarted : ReceivableGameEvent

    @Serializable
    @SerialName("GAMEPROGRESS")
    data class GameProgress(val value: String, val unit: String, val rank: String? = null) : ReceivableGameEvent

    @Serializable
    @SerialName("GAMECOMPLETED")
    object Completed : ReceivableGameEvent

    @Serializable
    @SerialName("GAMERESULT")
    data class GameResult(val value: String, val unit: String, val rank: String? = null) : ReceivableGameEvent

    @Serializable
    @SerialName("GOTOARTICLE")
    data class GoToArticle(val url: String) : ReceivableGameEvent

    @Serializable
    @SerialName("OPENLINK")
    data class OpenLink(val url: String) : ReceivableGameEvent

    @Serializable
    @SerialName("GAMESHARE")
    data class LegacyShare(
        val text: String,
    ) : ReceivableGameEvent

    @Serializable
    @SerialName("SHARE")
    data class Share(
        val text: String,
        val config: Map<String, String>,
    ) : ReceivableGameEvent

    @Serializable
    @SerialName("GAMEREFRESH")
    object Refresh : ReceivableGameEvent

    @Serializable
    @SerialName("GAMEADBREAK")
    data class StartAdBreak(val type: String) : ReceivableGameEvent

    object Unknown : ReceivableGameEvent // Unknown event type

}
