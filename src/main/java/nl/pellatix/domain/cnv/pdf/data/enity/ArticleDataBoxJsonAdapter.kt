package nl.pellatix.domain.cnv.pdf.data.enity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Adapter for ArticleDataBox, which holds four required float coordinates: x, y, width and height.
 */
class ArticleDataBoxJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ArticleDataBox>() {
  /**
   * The indexes 0 to 3 returned by selectName map to these names in this order.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("x", "y", "width", "height")
  /**
   * One float adapter is shared by all four fields. JSON numbers are narrowed to Float, so very
   * precise values lose digits.
   */
  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java,
      emptySet(), "x")

  override fun toString(): String = buildString(36) {
    append("GeneratedJsonAdapter(").append("ArticleDataBox").append(')')
  }

  /**
   * All four values must appear and be non-null, or the read throws. Zero and negative numbers are
   * taken as they are.
   */
  override fun fromJson(reader: JsonReader): ArticleDataBox {
    var x: Float? = null
    var y: Float? = null
    var width: Float? = null
    var height: Float? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> x = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("x", "x",
            reader)
        1 -> y = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("y", "y",
            reader)
        2 -> width = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("width",
            "width", reader)
        3 -> height = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("height",
            "height", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Consuming the unknown key's value keeps the reader aligned with the next name.
          reader.skipValue()
        }
      }
    }
    // Completeness is checked only after the object closes, so {"x":1} fails on y.
    reader.endObject()
    return ArticleDataBox(
        x = x ?: throw Util.missingProperty("x", "x", reader),
        y = y ?: throw Util.missingProperty("y", "y", reader),
        width = width ?: throw Util.missingProperty("width", "width", reader),
        height = height ?: throw Util.missingProperty("height", "height", reader)
    )
  }

  /**
   * Always writes all four coordinates in x, y, width, height order. A null box throws.
   */
  override fun toJson(writer: JsonWriter, value_: ArticleDataBox?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("x")
    floatAdapter.toJson(writer, value_.x)
    writer.name("y")
    floatAdapter.toJson(writer, value_.y)
    writer.name("width")
    floatAdapter.toJson(writer, value_.width)
    writer.name("height")
    floatAdapter.toJson(writer, value_.height)
    writer.endObject()
  }
}
