package com.pellatix.temptationsdk.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * All four HtmlTemplate fields are required and non-null, so each missing or null field ends
 * parsing with an error that names it.
 */
class HtmlTemplateJsonAdapter(moshi: Moshi) : JsonAdapter<HtmlTemplate>() {
    /**
     * Indices 0..3 returned by selectName follow this order; "id" and "html" share the one string
     * adapter.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "position", "scrollable",
            "html")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "id")

    private val positionAdapter: JsonAdapter<Position> =
            moshi.adapter(Position::class.java, emptySet(), "position")

    /**
     * The Boolean class maps to primitive boolean, so only true or false is accepted for
     * "scrollable".
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.java, emptySet(), "scrollable")

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("HtmlTemplate").append(')') 
    }

    override fun fromJson(reader: JsonReader): HtmlTemplate {
        var id: String? = null
        var position: Position? = null
        var scrollable: Boolean? = null
        var html: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for any of these fields throws immediately instead of falling
                // through to the missing-property check.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> position = positionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("position", "position", reader)
                2 -> scrollable = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("scrollable", "scrollable", reader)
                3 -> html = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("html", "html", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each field is checked in turn, so the first one absent decides which property the error
        // reports.
        return HtmlTemplate(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                position = position ?: throw Util.missingProperty("position", "position", reader),
                scrollable = scrollable ?: throw Util.missingProperty("scrollable", "scrollable", reader),
                html = html ?: throw Util.missingProperty("html", "html", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: HtmlTemplate?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("position")
        positionAdapter.toJson(writer, value_.position)
        writer.name("scrollable")
        booleanAdapter.toJson(writer, value_.scrollable)
        writer.name("html")
        stringAdapter.toJson(writer, value_.html)
        writer.endObject()
    }
}
