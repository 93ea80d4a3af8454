package nl.pellatix.domain.cnv.pdf.data.enity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Adapter for ArticleDataAsset, in which caption, credit and fileName are all required non-null
 * strings.
 */
class ArticleDataAssetJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ArticleDataAsset>() {
  /**
   * Indexes 0 to 2 here must match the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("caption", "credit", "fileName")
  /**
   * This one string adapter serves all three fields. The "caption" name only labels the lookup.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "caption")

  override fun toString(): String = buildString(38) {
    append("GeneratedJsonAdapter(").append("ArticleDataAsset").append(')')
  }

  /**
   * An empty object {} throws missingProperty for caption, the first field that is checked.
   */
  override fun fromJson(reader: JsonReader): ArticleDataAsset {
    var caption: String? = null
    var credit: String? = null
    var fileName: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> caption = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("caption", "caption", reader)
        1 -> credit = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("credit", "credit", reader)
        2 -> fileName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fileName", "fileName", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value must be skipped as well as the name, or the loop would stay misaligned on
          // the unknown entry's value.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ArticleDataAsset(
        caption = caption ?: throw Util.missingProperty("caption", "caption", reader),
        credit = credit ?: throw Util.missingProperty("credit", "credit", reader),
        fileName = fileName ?: throw Util.missingProperty("fileName", "fileName", reader)
    )
  }

  /**
   * Writes all three fields every time. A null asset throws rather than writing JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: ArticleDataAsset?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("caption")
    stringAdapter.toJson(writer, value_.caption)
    writer.name("credit")
    stringAdapter.toJson(writer, value_.credit)
    writer.name("fileName")
    stringAdapter.toJson(writer, value_.fileName)
    writer.endObject()
  }
}
