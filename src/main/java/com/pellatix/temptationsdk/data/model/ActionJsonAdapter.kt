package com.pellatix.temptationsdk.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Reads and writes Action by hand; "type" is required, while "url", "event" and "info" may be
 * absent or null and then stay null.
 */
class ActionJsonAdapter(moshi: Moshi) : JsonAdapter<Action>() {
    /**
     * The order of these names fixes the indices 0..3 that selectName returns in fromJson, so
     * reordering them silently swaps fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "url",
            "event", "info")

    private val actionTypeAdapter: JsonAdapter<ActionType> =
            moshi.adapter(ActionType::class.java, emptySet(), "type")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "url")

    private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any>?> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
                    Any::class.java), emptySet(), "event")

    private val nullableMutableMapOfStringAnyAdapter: JsonAdapter<MutableMap<String, Any>?> =
            moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java,
                    Any::class.java), emptySet(), "info")

    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Action").append(')') 
    }

    override fun fromJson(reader: JsonReader): Action {
        var type: ActionType? = null
        var url: String? = null
        var event: Map<String, Any>? = null
        var info: MutableMap<String, Any>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for "type" fails right here, naming the field, rather than
                // later as a missing property.
                0 -> type = actionTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                1 -> url = nullableStringAdapter.fromJson(reader)
                2 -> event = nullableMapOfStringAnyAdapter.fromJson(reader)
                3 -> info = nullableMutableMapOfStringAnyAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Action(
                type = type ?: throw Util.missingProperty("type", "type", reader),
                url = url,
                event = event,
                info = info
        )
    }

    override fun toJson(writer: JsonWriter, value_: Action?) {
        // Null input is rejected here; callers wanting "null" output must wrap this adapter with
        // nullSafe().
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("type")
        actionTypeAdapter.toJson(writer, value_.type)
        // Null optional fields are still emitted by name; whether they are written as null or
        // dropped follows the writer's serializeNulls setting.
        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)
        writer.name("event")
        nullableMapOfStringAnyAdapter.toJson(writer, value_.event)
        writer.name("info")
        nullableMutableMapOfStringAnyAdapter.toJson(writer, value_.info)
        writer.endObject()
    }
}
