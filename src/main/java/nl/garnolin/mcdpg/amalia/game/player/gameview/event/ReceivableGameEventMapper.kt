package nl.garnolin.mcdpg.amalia.game.player.gameview.event

import kotlinx.serialization.json.Json

import nl.garnolin.mcdpg.amalia.game.player.gameview.event.model.ReceivableGameEvent
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

/** Maps received [Json] data from Javascript into a [ReceivableGameEvent] domain object. */
class ReceivableGameEventMapper(
    private val json: Json,
) {

    /**
     * Maps a Json string from Javascript to the [ReceivableGameEvent] domain object.
     *
     * If the string doesn't map, [ReceivableGameEvent.Unknown] is returned.
     */
    fun toReceivableGameEvent(jsonString: String): ReceivableGameEvent =
        try {
            json.serializersModule
            // Decoding picks the subtype from the "action" discriminator in the payload.
            json.decodeFromString(ReceivableGameEvent.serializer(), jsonString)
        } catch (exception: Throwable) {
            log("Failed to deserialize GameEvent $jsonString")
            ReceivableGameEvent.Unknown
        }
}
