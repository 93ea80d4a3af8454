package io.piano.android.cxense.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class UserExternalDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserExternalData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type", "id", "profile")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "type")

    private val listOfExternalItemAdapter: JsonAdapter<List<ExternalItem>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ExternalItem::class.java),
            emptySet(), "items")

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("UserExternalData").append(')')
    }

    override fun fromJson(reader: JsonReader): UserExternalData {
        var type: String? = null
        var id: String? = null
        var items: List<ExternalItem>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // JSON key "type" maps to the type property; an explicit null is an error, not a
                // missing value.
                0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
                        reader)
                1 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                // JSON key "profile" feeds the items property, so errors name both.
                2 -> items = listOfExternalItemAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("items", "profile", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All three properties are required: a missing key throws instead of taking a default.
        return UserExternalData(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            id = id ?: throw Util.missingProperty("id", "id", reader),
            items = items ?: throw Util.missingProperty("items", "profile", reader)
        )
    }

    /**
     * Every property is always written, in the order type, id, profile.
     */
    override fun toJson(writer: JsonWriter, value_: UserExternalData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("profile")
        listOfExternalItemAdapter.toJson(writer, value_.items)
        writer.endObject()
    }
}
