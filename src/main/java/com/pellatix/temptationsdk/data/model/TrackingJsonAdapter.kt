package com.pellatix.temptationsdk.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Json Adapter for tracking
 */
class TrackingJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Tracking>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id") // @Json name

    private val stringAdapter : JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    override fun toString(): String {
        return StringBuilder(30).append("GeneratedJsonAdapter(").append("Tracking").append(')')
            .toString()
    }

    /**
     * Fails on a present-but-null "id" and on a missing "id"; unknown keys are skipped, so extra
     * fields never fail parsing.
     */
    override fun fromJson(reader: JsonReader): Tracking {
        var id : String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 matches "id", the only name in options; -1 means any other key.
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }

                -1 -> {
                    // The name must be skipped before its value so the reader stays positioned on
                    // the next pair.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Reached when the object had no "id" key at all, as opposed to an explicit null.
        if (id == null) {
            throw Util.missingProperty("id", "id", reader)
        }

        return Tracking(
            id = id
        )
    }

    /**
     * A null Tracking is rejected rather than written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value: Tracking?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)

        writer.endObject()
    }
}
