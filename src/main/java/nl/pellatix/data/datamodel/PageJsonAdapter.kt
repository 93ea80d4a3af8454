package nl.pellatix.data.datamodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PageJsonAdapter(moshi: Moshi) : JsonAdapter<Page>() {
  /**
   * Order must match the when branches in fromJson: selectName returns 0 for "teasers" through 3
   * for "derivedPageFields".
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "teasers",
      "grid",
      "compositeProductionId",
      "derivedPageFields"
  )

  /**
   * One adapter serves both teasers and grid, since both are List<Any>?; the "teasers" argument
   * only labels it.
   */
  private val nullableListOfAnyAdapter: JsonAdapter<List<Any>?> = moshi.adapter(
      Types.newParameterizedType(List::class.java, Any::class.java),
      emptySet(), "teasers")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "compositeProductionId")

  private val pageRenderingDefinitionAdapter: JsonAdapter<PageRenderingDefinition> =
      moshi.adapter(PageRenderingDefinition::class.java, emptySet(), "renderingDefinition")

  override fun toString(): String {
    return buildString(26) {
      append("GeneratedJsonAdapter(").append("Page").append(')')
    }
  }

  /**
   * A repeated key overwrites the earlier value, so the last occurrence wins.
   */
  override fun fromJson(reader: JsonReader): Page {
    reader.beginObject()
    var teasers: List<Any>? = null
    var grid: List<Any>? = null
    var compositeProductionId: String? = null
    var renderingDefinition: PageRenderingDefinition? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          teasers = nullableListOfAnyAdapter.fromJson(reader)
        }
        1 -> {
          grid = nullableListOfAnyAdapter.fromJson(reader)
        }
        2 -> {
          compositeProductionId = nullableStringAdapter.fromJson(reader)
        }
        3 -> {
          // An explicit JSON null for "derivedPageFields" fails here, while a missing key fails
          // only after the whole object is read.
          renderingDefinition = pageRenderingDefinitionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("renderingDefinition",
              "derivedPageFields", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are dropped, so a read-then-write round trip does not keep them.
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // Null teasers, grid or compositeProductionId pass through as null, not as empty values.
    return Page(
        teasers = teasers,
        grid = grid,
        compositeProductionId = compositeProductionId,
        renderingDefinition = renderingDefinition ?: throw Util.missingProperty("renderingDefinition", "derivedPageFields", reader)
    )
  }

  /**
   * Always writes all four keys, emitting null for absent optional fields instead of omitting
   * them.
   */
  override fun toJson(writer: JsonWriter, value_: Page?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("teasers")
    nullableListOfAnyAdapter.toJson(writer, value_.teasers)
    writer.name("grid")
    nullableListOfAnyAdapter.toJson(writer, value_.grid)
    writer.name("compositeProductionId")
    nullableStringAdapter.toJson(writer, value_.compositeProductionId)
    writer.name("derivedPageFields")
    pageRenderingDefinitionAdapter.toJson(writer, value_.renderingDefinition)
    writer.endObject()
  }
}
