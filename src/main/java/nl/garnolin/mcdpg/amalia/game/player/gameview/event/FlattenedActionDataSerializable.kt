package nl.garnolin.mcdpg.amalia.game.player.gameview.event

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

import nl.garnolin.mcdpg.amalia.util.kotlin.json.merge

/**
 * Subclasses produce one flat JSON object whose "action" key names the event, alongside the
 * event's own fields.
 */
abstract class FlattenedActionDataSerializable {

    abstract val actionKey: String

    abstract val jsonData: JsonObject

    fun toSerializedJson(): JsonObject = buildJsonObject {

        // The action key is written before the data is merged in.
        put(KEY_ACTION, this@FlattenedActionDataSerializable.actionKey)
        merge(this@FlattenedActionDataSerializable.jsonData)
    }

    companion object {

        private const val KEY_ACTION = "action"
    }
}
