package nl.garnolin.mcdpg.amalia.game.player.gameview.event

import kotlinx.serialization.json.Json

class JsPgsdkJsonSerialFormatFactory {

    val polymorphicJson: Json
        get() = Json {
            // Uses the same "action" key that flattened events write by hand.
            classDiscriminator = "action"
            // Lenient settings let payloads with unknown or odd fields still decode.
            coerceInputValues = true
            encodeDefaults = true
            ignoreUnknownKeys = true
            isLenient = true
        }
}
