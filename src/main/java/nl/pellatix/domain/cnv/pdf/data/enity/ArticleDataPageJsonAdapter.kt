package nl.pellatix.domain.cnv.pdf.data.enity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ArticleDataPageJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ArticleDataPage>() {

    /**
     * The order of names fixes the branch numbers 0 to 6 in fromJson, so this list and the when
     * branches must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "fileName",
        "articles",
        "id",
        "nr",
        "section",
        "width",
        "height",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "fileName",
    )

    private val listOfArticleDataArticleAdapter: JsonAdapter<List<ArticleDataArticle>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                ArticleDataArticle::class.java,
            ),
            emptySet(),
            "articles",
        )

    /**
     * The page id is a Long while the bundle id is an Int, so the two ids are read by different
     * adapters.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java,
        emptySet(),
        "id",
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "nr",
    )

    /**
     * One Float adapter is shared by width and height.
     */
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(
        Float::class.java,
        emptySet(),
        "width",
    )

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("ArticleDataPage").append(')')
    }

    /**
     * All seven keys are required and none may be null, including articles, which may be an empty
     * list but not absent; a repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): ArticleDataPage {
        var fileName: String? = null
        var articles: List<ArticleDataArticle>? = null
        var `id`: Long? = null
        var nr: Int? = null
        var section: String? = null
        var width: Float? = null
        var height: Float? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> fileName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "fileName",
                    "fileName",
                    reader,
                )

                // Each element of the list is read through the adapter Moshi resolves for
                // ArticleDataArticle, so a failure in any single article fails the whole page.
                1 -> articles = listOfArticleDataArticleAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("articles", "articles", reader)

                2 -> `id` = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id",
                    "id",
                    reader,
                )

                3 -> nr = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "nr",
                    "nr",
                    reader,
                )

                4 -> section = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "section",
                    "section",
                    reader,
                )

                5 -> width = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "width",
                    "width",
                    reader,
                )

                6 -> height = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "height",
                    "height",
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
        // Fields are checked in constructor order, so when several keys are missing only the first
        // of them, fileName first, is reported.
        return ArticleDataPage(
            fileName = fileName ?: throw Util.missingProperty("fileName", "fileName", reader),
            articles = articles ?: throw Util.missingProperty("articles", "articles", reader),
            id = `id` ?: throw Util.missingProperty("id", "id", reader),
            nr = nr ?: throw Util.missingProperty("nr", "nr", reader),
            section = section ?: throw Util.missingProperty("section", "section", reader),
            width = width ?: throw Util.missingProperty("width", "width", reader),
            height = height ?: throw Util.missingProperty("height", "height", reader),
        )
    }

    /**
     * Keys are written in the same order as the options list, and a null page throws instead of
     * producing JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: ArticleDataPage?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("fileName")
        stringAdapter.toJson(writer, value_.fileName)
        writer.name("articles")
        listOfArticleDataArticleAdapter.toJson(writer, value_.articles)
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("nr")
        intAdapter.toJson(writer, value_.nr)
        writer.name("section")
        stringAdapter.toJson(writer, value_.section)
        writer.name("width")
        floatAdapter.toJson(writer, value_.width)
        writer.name("height")
        floatAdapter.toJson(writer, value_.height)
        writer.endObject()
    }
}
