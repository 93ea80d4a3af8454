package nl.pellatix.domain.cnv.pdf.data.enity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ArticleDataAdJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ArticleDataAd>() {
    /**
     * The index of each name here is the branch number matched in fromJson, so reordering this
     * list changes which field a key fills.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("fileName", "id", "width",
            "height")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "fileName")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
        "id")

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType,
        emptySet(), "width")

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("ArticleDataAd").append(')')
    }

    override fun fromJson(reader: JsonReader): ArticleDataAd {
        var fileName: String? = null
        var id: Int? = null
        var width: Float? = null
        var height: Float? = null

        // Keys may arrive in any order, and a repeated key keeps its last value.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null is rejected here, separately from a key that is absent,
                // which fails only after the object ends.
                0 -> fileName = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("fileName", "fileName", reader)
                1 -> id = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("id", "id", reader)
                2 -> width = floatAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("width", "width", reader)
                3 -> height = floatAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("height", "height", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All four fields are required, so any key missing from the input fails the whole object.
        return ArticleDataAd(
                fileName = fileName ?: throw Util.missingProperty("fileName", "fileName", reader),
                id = id ?: throw Util.missingProperty("id", "id", reader),
                width = width ?: throw Util.missingProperty("width", "width", reader),
                height = height ?: throw Util.missingProperty("height", "height", reader)
        )
    }

    /**
     * Null values are refused rather than written; callers wanting nulls must use the nullSafe
     * wrapper.
     */
    override fun toJson(writer: JsonWriter, value_: ArticleDataAd?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("fileName")
        stringAdapter.toJson(writer, value_.fileName)
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("width")
        floatAdapter.toJson(writer, value_.width)
        writer.name("height")
        floatAdapter.toJson(writer, value_.height)
        writer.endObject()
    }
}
