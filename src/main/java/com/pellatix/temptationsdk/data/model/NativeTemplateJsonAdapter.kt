package com.pellatix.temptationsdk.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("ClassName", "LocalVariableName")
internal class NativeTemplateJsonAdapter(moshi: Moshi) : JsonAdapter<NativeTemplate>() {

    /**
     * The option index is the branch taken in fromJson, so the order of these names must match the
     * when cases 0 to 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "position", "scrollable", "json")

    /**
     * One String adapter serves both "id" and "json"; the name argument only labels errors.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, kotlin.collections.emptySet(), "id")

    private val positionAdapter: JsonAdapter<Position> = moshi.adapter(Position::class.java, kotlin.collections.emptySet(), "position")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, kotlin.collections.emptySet(), "scrollable")

    override fun toString(): String {
        return buildString(36) {
            append("GeneratedJsonAdapter(").append("NativeTemplate").append(')')
        }
    }

    /**
     * An explicit JSON null for any field throws unexpectedNull, while an absent field throws
     * missingProperty once the object ends; unknown names are skipped. A repeated name keeps its
     * last value.
     */
    override fun fromJson(reader: JsonReader): NativeTemplate {
        var __id: String? = null
        var __position: Position? = null
        var __scrollable: Boolean? = null
        var __json: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    __id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 ->
                    __position = positionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("position", "position", reader)
                2 ->
                    __scrollable = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("scrollable", "scrollable", reader)
                3 ->
                    __json = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("json", "json", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All four fields are required, so the check runs only after endObject, when every name
        // has been seen.
        return NativeTemplate(
            id = __id ?: throw Util.missingProperty("id", "id", reader),
            position = __position ?: throw Util.missingProperty("position", "position", reader),
            scrollable = __scrollable ?: throw Util.missingProperty("scrollable", "scrollable", reader),
            json = __json ?: throw Util.missingProperty("json", "json", reader)
        )
    }

    /**
     * A null value throws instead of writing JSON null; callers wanting null output must wrap the
     * adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: NativeTemplate?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("position")
        positionAdapter.toJson(writer, value_.position)
        writer.name("scrollable")
        booleanAdapter.toJson(writer, value_.scrollable)
        writer.name("json")
        stringAdapter.toJson(writer, value_.json)
        writer.endObject()
    }
}
