package nl.pellatix.data.datamodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter for Edition. No parameter has a default, so no mask or reflective constructor is
 * needed.
 */
class EditionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Edition>() {
  /**
   * The JSON key "_id" maps to the Kotlin property id, so error messages name both.
   */
  private val options: Options = Options.of("_id", "sections", "compositeProductions", "issueDate")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val nullableListOfSectionAdapter: JsonAdapter<List<Section>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Section::class.java), emptySet(),
          "sections")

  private val nullableListOfCompositeProductionAdapter: JsonAdapter<List<CompositeProduction>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CompositeProduction::class.java),
          emptySet(), "compositeProductions")

  /**
   * A primitive long adapter: issueDate must be a JSON number. Null fails with unexpectedNull, and
   * a missing key fails after endObject.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "issueDate")

  override fun toString(): String = "GeneratedJsonAdapter(Edition)"

  override fun fromJson(reader: JsonReader): Edition {
    var id: String? = null
    var sections: List<Section>? = null
    var compositeProductions: List<CompositeProduction>? = null
    var issueDate: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "_id", reader)
        // sections and compositeProductions accept null or an absent key, and either case leaves
        // them null.
        1 -> sections = nullableListOfSectionAdapter.fromJson(reader)
        2 -> compositeProductions = nullableListOfCompositeProductionAdapter.fromJson(reader)
        3 -> issueDate = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("issueDate",
            "issueDate", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Edition(
        id = id ?: throw Util.missingProperty("id", "_id", reader),
        sections = sections,
        compositeProductions = compositeProductions,
        issueDate = issueDate ?: throw Util.missingProperty("issueDate", "issueDate", reader)
    )
  }

  /**
   * Writes "_id" back, so a round trip keeps the same key name as the input.
   */
  override fun toJson(writer: JsonWriter, value: Edition?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("_id")
    stringAdapter.toJson(writer, value.id)
    writer.name("sections")
    nullableListOfSectionAdapter.toJson(writer, value.sections)
    writer.name("compositeProductions")
    nullableListOfCompositeProductionAdapter.toJson(writer, value.compositeProductions)
    writer.name("issueDate")
    longAdapter.toJson(writer, value.issueDate)
    writer.endObject()
  }
}
