package nl.pellatix.domain.cnv.pdf.data.enity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ArticleDataElementJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ArticleDataElement>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "text",
        "type",
    )

    /**
     * One String adapter serves both text and type, since both fields have the same type and no
     * qualifiers.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "text",
    )

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("ArticleDataElement").append(')')
    }

    /**
     * Both text and type are required non-null strings; a JSON null throws at once, an absent key
     * throws after endObject, and unknown keys are skipped.
     */
    override fun fromJson(reader: JsonReader): ArticleDataElement {
        var text: String? = null
        var type: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "text",
                    "text",
                    reader,
                )

                1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "type",
                    "type",
                    reader,
                )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ArticleDataElement(
            text = text ?: throw Util.missingProperty("text", "text", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
        )
    }

    /**
     * The object is always written with text first, then type.
     */
    override fun toJson(writer: JsonWriter, value_: ArticleDataElement?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("text")
        stringAdapter.toJson(writer, value_.text)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }
}
