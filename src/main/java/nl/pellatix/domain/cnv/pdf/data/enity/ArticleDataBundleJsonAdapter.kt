package nl.pellatix.domain.cnv.pdf.data.enity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ArticleDataBundleJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ArticleDataBundle>() {

    /**
     * The index of each name here is the branch number used in fromJson, so reordering these names
     * without renumbering the branches routes values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "pubName",
        "pubDate",
        "pages",
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "id",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "pubName",
    )

    /**
     * This adapter reads and writes the JSON key "pubDate" but fills the Kotlin property
     * publicationDate, so the two names differ by design.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java,
        emptySet(),
        "publicationDate",
    )

    private val listOfArticleDataPageAdapter: JsonAdapter<List<ArticleDataPage>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            ArticleDataPage::class.java,
        ),
        emptySet(),
        "pages",
    )

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("ArticleDataBundle").append(')')
    }

    /**
     * Every one of the four keys is required and none may be JSON null; extra keys are skipped,
     * and a repeated key keeps the last value read.
     */
    override fun fromJson(reader: JsonReader): ArticleDataBundle {
        var `id`: Int? = null
        var pubName: String? = null
        var publicationDate: Long? = null
        var pages: List<ArticleDataPage>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id",
                    "id",
                    reader,
                )

                1 -> pubName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "pubName",
                    "pubName",
                    reader,
                )

                // The first argument of each Util call is the Kotlin property name and the second
                // the JSON key, which is why error messages show both publicationDate and pubDate.
                2 -> publicationDate = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "publicationDate",
                    "pubDate",
                    reader,
                )

                3 -> pages = listOfArticleDataPageAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("pages", "pages", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Checks for missing keys run only after the whole object is consumed, so an absent key is
        // reported at the end of the object.
        reader.endObject()
        return ArticleDataBundle(
            id = `id` ?: throw Util.missingProperty("id", "id", reader),
            pubName = pubName ?: throw Util.missingProperty("pubName", "pubName", reader),
            publicationDate = publicationDate ?: throw Util.missingProperty("publicationDate", "pubDate", reader),
            pages = pages ?: throw Util.missingProperty("pages", "pages", reader),
        )
    }

    /**
     * A null value is rejected rather than written as JSON null; callers that need null must wrap
     * this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: ArticleDataBundle?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("pubName")
        stringAdapter.toJson(writer, value_.pubName)
        writer.name("pubDate")
        longAdapter.toJson(writer, value_.publicationDate)
        writer.name("pages")
        listOfArticleDataPageAdapter.toJson(writer, value_.pages)
        writer.endObject()
    }
}
