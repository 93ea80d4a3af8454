package nl.pellatix.domain.cnv.pdf.data.enity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Helps parsing JSON data pdf api into [PdfReference]
 */
class PdfReferenceJsonAdapter(moshi: Moshi) : JsonAdapter<PdfReference>() {
    /**
     * Index order here must match the branches of the when in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("publicationDate", "publicationCode", "id", "s3Reference", "apiVersion")

    /**
     * One String adapter serves all five fields; the name only labels it.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "publicationDateString")

    override fun toString(): String = "GeneratedJsonAdapter(PdfReference)"

    override fun fromJson(reader: JsonReader): PdfReference {
        reader.beginObject()
        var publicationDateString: String? = null
        var publicationCode: String? = null
        var publicationId: String? = null
        var s3Reference: String? = null
        var apiVersionString: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here, while a key that is absent fails after the
                // loop, so the two produce different errors.
                0 -> publicationDateString = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "publicationDateString",
                    "publicationDate",
                    reader
                )
                1 -> publicationCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "publicationCode",
                    "publicationCode",
                    reader
                )
                2 -> publicationId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "publicationId",
                    "id",
                    reader
                )
                3 -> s3Reference = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "s3Reference",
                    "s3Reference",
                    reader
                )
                4 -> apiVersionString = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "apiVersionString",
                    "apiVersion",
                    reader
                )
                -1 -> {
                    // Unknown keys are skipped so extra fields from the api do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // fileLocation and articleBundleFile are never read from JSON and keep their null
        // defaults.
        return PdfReference(
            publicationDateString = publicationDateString
                ?: throw Util.missingProperty("publicationDateString", "publicationDate", reader),
            publicationCode = publicationCode
                ?: throw Util.missingProperty("publicationCode", "publicationCode", reader),
            publicationId = publicationId
                ?: throw Util.missingProperty("publicationId", "id", reader),
            s3Reference = s3Reference
                ?: throw Util.missingProperty("s3Reference", "s3Reference", reader),
            apiVersionString = apiVersionString
                ?: throw Util.missingProperty("apiVersionString", "apiVersion", reader)
        )
    }

    /**
     * Writes only the five JSON fields; fileLocation, articleBundleFile and the derived date and
     * version are left out, and fromJson rebuilds the last two from the strings.
     */
    override fun toJson(writer: JsonWriter, value_: PdfReference?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("publicationDate")
        stringAdapter.toJson(writer, value_.publicationDateString)
        writer.name("publicationCode")
        stringAdapter.toJson(writer, value_.publicationCode)
        writer.name("id")
        stringAdapter.toJson(writer, value_.publicationId)
        writer.name("s3Reference")
        stringAdapter.toJson(writer, value_.s3Reference)
        writer.name("apiVersion")
        stringAdapter.toJson(writer, value_.apiVersionString)
        writer.endObject()
    }
}
