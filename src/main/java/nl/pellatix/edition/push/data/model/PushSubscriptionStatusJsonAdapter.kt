package nl.pellatix.edition.push.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * It reads and writes only "id" and "subscribed". Any other key is skipped on read.
 */
class PushSubscriptionStatusJsonAdapter(moshi: Moshi) : JsonAdapter<PushSubscriptionStatus>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "subscribed")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "id"
    )
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java, emptySet(), "subscribed"
    )

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("PushSubscriptionStatus").append(')')
    }

    override fun fromJson(reader: JsonReader): PushSubscriptionStatus {
        reader.beginObject()
        var id: String? = null
        var subscribed: Boolean? = null
        while (reader.hasNext()) {
            // selectName returns the index in options, so the branch numbers must follow the order
            // "id", "subscribed".
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null fails at once. A key that is absent fails later, at
                    // construction.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id", "id", reader
                    )
                }
                1 -> {
                    subscribed = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "subscribed", "subscribed", reader
                    )
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue also skips nested objects and arrays, so unknown fields of any
                    // shape are tolerated.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The last occurrence of a repeated key wins, since each match overwrites the local
        // variable.
        return PushSubscriptionStatus(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            subscribed = subscribed ?: throw Util.missingProperty(
                "subscribed", "subscribed", reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value_: PushSubscriptionStatus?) {
        if (value_ == null) {
            // This adapter never writes JSON null; callers must wrap it with nullSafe() for
            // nullable values.
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("subscribed")
        booleanAdapter.toJson(writer, value_.subscribed)
        writer.endObject()
    }
}
