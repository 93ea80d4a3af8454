package nl.pellatix.data.datamodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("NullableBooleanElvis")
internal class CompositeProductionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CompositeProduction>() {
  /**
   * The order of names fixes the indexes used by the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_id", "title", "backgroundColor",
      "textColor")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "_id")

  private val nullableIntAtArgbColorAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, setOf(ArgbColor()),
      "backgroundColor")

  override fun toString(): String = "GeneratedJsonAdapter(CompositeProduction)"

  override fun fromJson(reader: JsonReader): CompositeProduction {
    var id: String? = null
    var title: String? = null
    var backgroundColor: Int? = null
    var textColor: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // _id and title must be present and non-null; an explicit null throws here, an absent key
        // throws after endObject.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_id", "_id", reader)
        1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        // Colours may be absent or null and then stay null.
        2 -> backgroundColor = nullableIntAtArgbColorAdapter.fromJson(reader)
        3 -> textColor = nullableIntAtArgbColorAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return CompositeProduction(
        _id = id ?: throw Util.missingProperty("_id", "_id", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        backgroundColor = backgroundColor,
        textColor = textColor
    )
  }

  /**
   * Colours are written as null when unset, so output always contains all four keys.
   */
  override fun toJson(writer: JsonWriter, value_: CompositeProduction?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("_id")
    stringAdapter.toJson(writer, value_._id)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("backgroundColor")
    nullableIntAtArgbColorAdapter.toJson(writer, value_.backgroundColor)
    writer.name("textColor")
    nullableIntAtArgbColorAdapter.toJson(writer, value_.textColor)
    writer.endObject()
  }
}
