package nl.pellatix.data.datamodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PageRenderingDefinitionJsonAdapter(moshi: Moshi) : JsonAdapter<PageRenderingDefinition>() {
  /**
   * Indexes 0 to 3 here drive the when branches in fromJson; reordering this list without them
   * maps values to the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "header",
      "fullscreen",
      "grid",
      "navigation"
  )

  private val headerAdapter: JsonAdapter<PageRenderingDefinition.Header> = moshi.adapter(
      PageRenderingDefinition.Header::class.java,
      emptySet(), "header")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "fullscreen")

  /**
   * Grid stays untyped and nullable, so any JSON value, including null, is accepted.
   */
  private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
      "grid")

  private val navigationAdapter: JsonAdapter<PageRenderingDefinition.Navigation> =
      moshi.adapter(PageRenderingDefinition.Navigation::class.java, emptySet(), "navigation")

  override fun toString(): String {
    return buildString(45) {
      append("GeneratedJsonAdapter(").append("PageRenderingDefinition").append(')')
    }
  }

  /**
   * Header, fullscreen and navigation are required and non-null; only grid may be missing or null.
   */
  override fun fromJson(reader: JsonReader): PageRenderingDefinition {
    reader.beginObject()
    var header: PageRenderingDefinition.Header? = null
    var fullscreen: Boolean? = null
    var grid: Any? = null
    var navigation: PageRenderingDefinition.Navigation? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // Error messages name the property "header_" while reading the key "header".
          header = headerAdapter.fromJson(reader) ?: throw Util.unexpectedNull("header_", "header",
              reader)
        }
        1 -> {
          // A JSON null for fullscreen is rejected instead of defaulting to false.
          fullscreen = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fullscreen",
              "fullscreen", reader)
        }
        2 -> {
          grid = nullableAnyAdapter.fromJson(reader)
        }
        3 -> {
          navigation = navigationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("navigation",
              "navigation", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // Missing-property checks run after endObject, so the whole object is consumed before a
    // required field is reported absent.
    return PageRenderingDefinition(
        header = header ?: throw Util.missingProperty("header_", "header", reader),
        fullscreen = fullscreen ?: throw Util.missingProperty("fullscreen", "fullscreen", reader),
        grid = grid,
        navigation = navigation ?: throw Util.missingProperty("navigation", "navigation", reader)
    )
  }

  /**
   * Writes "grid" even when it is null, so output always carries all four keys.
   */
  override fun toJson(writer: JsonWriter, value_: PageRenderingDefinition?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("header")
    headerAdapter.toJson(writer, value_.header)
    writer.name("fullscreen")
    booleanAdapter.toJson(writer, value_.fullscreen)
    writer.name("grid")
    nullableAnyAdapter.toJson(writer, value_.grid)
    writer.name("navigation")
    navigationAdapter.toJson(writer, value_.navigation)
    writer.endObject()
  }
}
