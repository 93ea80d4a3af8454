package com.pellatix.temptationsdk.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Wraps a single required "ids" string array; an empty array is accepted, but a null or absent one
 * throws.
 */
class IdsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<IdsResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("ids")

    private val arrayOfStringAdapter: JsonAdapter<Array<String>> =
            moshi.adapter(Types.arrayOf(String::class.java), emptySet(), "ids")

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("IdsResponse").append(')') 
    }

    override fun fromJson(reader: JsonReader): IdsResponse {
        var ids: Array<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null "ids" value throws here; null entries inside the array are left to the
                // element adapter to handle.
                0 -> ids = arrayOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ids", "ids", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return IdsResponse(
                ids = ids ?: throw Util.missingProperty("ids", "ids", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: IdsResponse?) {
        // Rejects null input; wrap with nullSafe() to write a nullable IdsResponse.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("ids")
        arrayOfStringAdapter.toJson(writer, value_.ids)
        writer.endObject()
    }
}
