package com.pellatix.temptationsdk.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Reads the same JSON shape as IdsResponse, with one required "ids" string array, but builds
 * IdsResponseRaw.
 */
class IdsResponseRawJsonAdapter(moshi: Moshi) : JsonAdapter<IdsResponseRaw>() {
    private val options: JsonReader.Options = JsonReader.Options.of("ids")

    private val arrayOfStringAdapter: JsonAdapter<Array<String>> =
            moshi.adapter(Types.arrayOf(String::class.java), emptySet(), "ids")

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("IdsResponseRaw").append(')') 
    }

    override fun fromJson(reader: JsonReader): IdsResponseRaw {
        var ids: Array<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for "ids" throws at once; an empty array still passes and yields an
                // empty ids array.
                0 -> ids = arrayOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ids", "ids", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return IdsResponseRaw(
                ids = ids ?: throw Util.missingProperty("ids", "ids", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: IdsResponseRaw?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("ids")
        arrayOfStringAdapter.toJson(writer, value_.ids)
        writer.endObject()
    }
}
