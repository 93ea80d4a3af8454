package com.pellatix.temptationsdk.viewEngine.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Reads and writes Paddings, with four optional Double edges that are null when absent; the shape
 * is the same as Margins.
 */
internal class PaddingsJsonAdapter(moshi: Moshi) : JsonAdapter<Paddings>() {
    /**
     * Indexes 0 to 3 in fromJson follow this order: top, bottom, left, right.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("top", "bottom", "left",
        "right")

    /**
     * The boxed Double adapter keeps JSON null as null, and it serves all four edges.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter<Double?>(Double::class.javaObjectType,
        emptySet(), "top")

    override fun toString(): String {
        // The capacity fits "GeneratedJsonAdapter(Paddings)", which is 30 characters.
        return StringBuilder(30)
            .append("GeneratedJsonAdapter(").append("Paddings").append(')')
            .toString()
    }

    override fun fromJson(reader: JsonReader): Paddings {
        reader.beginObject()
        var top: Double? = null
        var bottom: Double? = null
        var left: Double? = null
        var right: Double? = null
        while (reader.hasNext()) {
            // If a name is repeated, its last value is kept.
            when (reader.selectName(options)) {
                0 -> top = nullableDoubleAdapter.fromJson(reader)
                1 -> bottom = nullableDoubleAdapter.fromJson(reader)
                2 -> left = nullableDoubleAdapter.fromJson(reader)
                3 -> right = nullableDoubleAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Paddings(
            top = top,
            bottom = bottom,
            left = left,
            right = right
        )
    }

    override fun toJson(writer: JsonWriter, value_: Paddings?) {
        // Writing a null root needs the adapter wrapped with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("top")
        nullableDoubleAdapter.toJson(writer, value_.top)
        writer.name("bottom")
        nullableDoubleAdapter.toJson(writer, value_.bottom)
        writer.name("left")
        nullableDoubleAdapter.toJson(writer, value_.left)
        writer.name("right")
        nullableDoubleAdapter.toJson(writer, value_.right)
        writer.endObject()
    }
}
