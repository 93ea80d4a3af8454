package io.piano.android.cxense.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SegmentsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SegmentsResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("segments")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "ids")

    @Volatile
    private var constructorRef: Constructor<SegmentsResponse>? = null

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("SegmentsResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): SegmentsResponse {
        var ids: List<String>? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for "segments" fails rather than falling back to the default.
                    ids = listOfStringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("ids", "segments", reader)
                    // Clears bit 0 to record that "segments" was present; a set bit later means
                    // the default applies.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Equal to 0xfffffffe only when every property was read, so the plain constructor
        // suffices.
        return if (mask0 == 0xfffffffe.toInt()) {
            @Suppress("UNCHECKED_CAST") // All properties were read, so the primary constructor is used
            SegmentsResponse(ids as List<String>)
        } else {
            // Missing properties take their defaults through the synthetic constructor
            val localConstructor = this.constructorRef ?:
                    SegmentsResponse::class.java.getDeclaredConstructor(
                    List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // Passing mask0 tells the synthetic constructor which parameters use their defaults;
            // the trailing null fills the marker slot.
            localConstructor.newInstance(
                ids,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: SegmentsResponse?) {
        // Null values are rejected; callers must wrap the adapter with nullSafe() to write them.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("segments")
        listOfStringAdapter.toJson(writer, value_.ids)
        writer.endObject()
    }
}
