package nl.garnolin.mcdpg.amalia.game.player.gameview.event

import kotlinx.serialization.json.Json

import nl.garnolin.mcdpg.amalia.game.player.gameview.event.model.TransmittableGameEvent

/** Maps a [TransmittableGameEvent] into a Json string that the Javascript pgsdk API can work with. */
class TransmittableGameEventMapper(
    private val json: Json,
) {

    /**
     * Flattened events bypass the serializer so their data fields sit beside the action key rather
     * than nested.
     */
    fun toJsPayload(event: TransmittableGameEvent): String =
        when (event) {
            // Flattened events put their action key and data into a single JSON object.
            is FlattenedActionDataSerializable -> event.toSerializedJson().toString()
            else -> json.encodeToString(TransmittableGameEvent.serializer(), event)
        }
}
