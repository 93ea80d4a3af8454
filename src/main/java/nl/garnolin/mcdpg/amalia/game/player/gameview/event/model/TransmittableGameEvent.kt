package nl.garnolin.mcdpg.amalia.game.player.gameview.event.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import nl.garnolin.mcdpg.amalia.game.player.gameview.event.FlattenedActionDataSerializable

/**
 * Subtypes marked with a SerialName are serialized polymorphically, and that name becomes the
 * event's type discriminator. Renaming a SerialName changes the wire format.
 */
@Serializable
sealed interface TransmittableGameEvent {
    /**
     * @property startParams parameters used to initialize the game.
     */
    data class InitGame(
        val startParams: JsonObject
    ) : FlattenedActionDataSerializable(), TransmittableGameEvent {
        override val actionKey: String = "INVOKESTARTPARAMS"
        override val jsonData: JsonObject = startParams
    }

    /**
     * Has no payload, so only its type name is transmitted.
     */
    @Serializable
    @SerialName("ISAPP")
    @Deprecated("")
    object SetIsApp : TransmittableGameEvent

    @Serializable
    @SerialName("HOSTINFO")
    data class HostInfo(
        /**
         * App dark mode setting.
         */
        val isDarkMode: Boolean,
        val platform: Platform = Platform.App
    ) : TransmittableGameEvent {
        @Serializable
        enum class Platform {
            /**
             * The explicit name fixes the wire value, so renaming the constant won't change it.
             */
            @SerialName("App")
            App,
        }
    }

    @Serializable
    @SerialName("ADBREAKENDED")
    data class AdBreakEnded(
        val type: Type
    ) : TransmittableGameEvent {
        @Serializable
        enum class Type {
            /** Consumer rewarded. */
            @SerialName("reward-granted")
            RewardGranted,

            /** No reward to consumer. */
            @SerialName("reward-rejected")
            RewardRejected
        }
    }

    @Serializable
    @SerialName("PGSDKVERSIONREQUEST")
    object RequestPgsdkVersion : TransmittableGameEvent
}
