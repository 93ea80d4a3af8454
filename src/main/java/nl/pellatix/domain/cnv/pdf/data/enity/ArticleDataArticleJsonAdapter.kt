package nl.pellatix.domain.cnv.pdf.data.enity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Reads and writes ArticleDataArticle as a JSON object with ten fields, all required and none
 * allowed to be null.
 */
class ArticleDataArticleJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ArticleDataArticle>() {
  /**
   * The order of these names fixes the indexes that selectName returns, so reordering them would
   * also require renumbering the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "topTitle", "location", "author", "intro", "assets", "body", "boxes", "ads")
  /**
   * Unknown names are skipped, but a key that is present with an explicit null throws instead of
   * being treated as absent.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")
  private val listOfArticleDataAssetAdapter: JsonAdapter<List<ArticleDataAsset>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ArticleDataAsset::class.java), emptySet(), "assets")
  private val articleDataBodyWrapperAdapter: JsonAdapter<ArticleDataBodyWrapper> =
      moshi.adapter(ArticleDataBodyWrapper::class.java, emptySet(), "body")
  private val listOfArticleDataBoxAdapter: JsonAdapter<List<ArticleDataBox>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ArticleDataBox::class.java), emptySet(), "boxes")
  private val listOfArticleDataAdAdapter: JsonAdapter<List<ArticleDataAd>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ArticleDataAd::class.java), emptySet(), "ads")

  override fun toString(): String = buildString(40) {
    append("GeneratedJsonAdapter(").append("ArticleDataArticle").append(')')
  }

  /**
   * Each known key may repeat, and the last value wins. Any key left unset after endObject throws
   * missingProperty, so an object with only an id fails.
   */
  override fun fromJson(reader: JsonReader): ArticleDataArticle {
    var id: Long? = null
    var title: String? = null
    var topTitle: String? = null
    var location: String? = null
    var author: String? = null
    var intro: String? = null
    var assets: List<ArticleDataAsset>? = null
    var body: ArticleDataBodyWrapper? = null
    var boxes: List<ArticleDataBox>? = null
    var ads: List<ArticleDataAd>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null here throws at once with the reader's path. That is earlier and more
        // specific than the missing-property check below.
        0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
        2 -> {
          val newValue = stringAdapter.fromJson(reader)
          if (newValue == null) {
            throw Util.unexpectedNull("topTitle", "topTitle", reader)
          }
          topTitle = newValue
        }
        3 -> location = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("location",
            "location", reader)
        4 -> author = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("author", "author", reader)
        5 -> intro = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("intro", "intro", reader)
        6 -> assets = listOfArticleDataAssetAdapter.fromJson(reader) ?: throw Util.unexpectedNull("assets", "assets", reader)
        7 -> body = articleDataBodyWrapperAdapter.fromJson(reader) ?: throw Util.unexpectedNull("body", "body", reader)
        8 -> boxes = listOfArticleDataBoxAdapter.fromJson(reader) ?: throw Util.unexpectedNull("boxes", "boxes", reader)
        9 -> ads = listOfArticleDataAdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ads", "ads", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName alone would leave the value pending, and the next selectName would then
          // misread it as a name.
          reader.skipValue()
        }
      }
    }
    // Validation waits until the whole object is consumed, so a missing field is reported only
    // after the closing brace is read.
    reader.endObject()
    return ArticleDataArticle(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        topTitle = topTitle ?: throw Util.missingProperty("topTitle", "topTitle", reader),
        location = location ?: throw Util.missingProperty("location", "location", reader),
        author = author ?: throw Util.missingProperty("author", "author", reader),
        intro = intro ?: throw Util.missingProperty("intro", "intro", reader),
        assets = assets ?: throw Util.missingProperty("assets", "assets", reader),
        body = body ?: throw Util.missingProperty("body", "body", reader),
        boxes = boxes ?: throw Util.missingProperty("boxes", "boxes", reader),
        ads = ads ?: throw Util.missingProperty("ads", "ads", reader)
    )
  }

  /**
   * Fields are always written in this fixed order, whatever order they were read in. Null values
   * must go through nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: ArticleDataArticle?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("topTitle")
    stringAdapter.toJson(writer, value_.topTitle)
    writer.name("location")
    stringAdapter.toJson(writer, value_.location)
    writer.name("author")
    stringAdapter.toJson(writer, value_.author)
    writer.name("intro")
    stringAdapter.toJson(writer, value_.intro)
    writer.name("assets")
    listOfArticleDataAssetAdapter.toJson(writer, value_.assets)
    writer.name("body")
    articleDataBodyWrapperAdapter.toJson(writer, value_.body)
    writer.name("boxes")
    listOfArticleDataBoxAdapter.toJson(writer, value_.boxes)
    writer.name("ads")
    listOfArticleDataAdAdapter.toJson(writer, value_.ads)
    writer.endObject()
  }
}
