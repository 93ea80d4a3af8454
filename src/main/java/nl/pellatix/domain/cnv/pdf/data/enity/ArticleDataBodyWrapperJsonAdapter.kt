package nl.pellatix.domain.cnv.pdf.data.enity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * The body is wrapped as an object with a single "element" key that holds the list of elements.
 */
class ArticleDataBodyWrapperJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ArticleDataBodyWrapper>() {
  /**
   * Keys other than "element" are ignored, so extra body metadata does not cause a failure.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("element")
  private val listOfArticleDataElementAdapter: JsonAdapter<List<ArticleDataElement>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ArticleDataElement::class.java),
      emptySet(), "element")

  override fun toString(): String = buildString(44) {
    append("GeneratedJsonAdapter(").append("ArticleDataBodyWrapper").append(')')
  }

  /**
   * The wrapper requires an "element" key. An empty list [] is accepted, but a missing key or a
   * null value throws.
   */
  override fun fromJson(reader: JsonReader): ArticleDataBodyWrapper {
    var element: List<ArticleDataElement>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> element = listOfArticleDataElementAdapter.fromJson(reader) ?: throw Util.unexpectedNull("element", "element", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping only the name would leave the value to be read as the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ArticleDataBodyWrapper(
        element = element ?: throw Util.missingProperty("element", "element", reader)
    )
  }

  /**
   * A null wrapper cannot be written without nullSafe(). The list is delegated to the element
   * adapter.
   */
  override fun toJson(writer: JsonWriter, value_: ArticleDataBodyWrapper?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("element")
    listOfArticleDataElementAdapter.toJson(writer, value_.element)
    writer.endObject()
  }
}
