package nl.pellatix.data.cnv.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("NullableBooleanElvis")
internal class CnvInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CnvInfo>() {
  /**
   * Option indexes follow this order, so reordering the names changes which branch in fromJson
   * handles each key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("cnvNavigationText", "cnv")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "cnvNavigationText")

  private val nullableCnvAdapter: JsonAdapter<Cnv?> = moshi.adapter(Cnv::class.java, emptySet(),
      "cnv")

  override fun toString(): String = "GeneratedJsonAdapter(CnvInfo)"

  override fun fromJson(reader: JsonReader): CnvInfo {
    var cnvNavigationText: String? = null
    var cnv: Cnv? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null for the non-null text fails here with unexpectedNull, while an
        // absent key fails later with missingProperty.
        0 -> cnvNavigationText = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("cnvNavigationText", "cnvNavigationText", reader)
        // cnv may be absent or null; either way it stays null.
        1 -> cnv = nullableCnvAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return CnvInfo(
        cnvNavigationText = cnvNavigationText ?: throw
            Util.missingProperty("cnvNavigationText", "cnvNavigationText", reader),
        cnv = cnv
    )
  }

  /**
   * Writes every key, including "cnv" as JSON null when it is unset.
   */
  override fun toJson(writer: JsonWriter, value_: CnvInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cnvNavigationText")
    stringAdapter.toJson(writer, value_.cnvNavigationText)
    writer.name("cnv")
    nullableCnvAdapter.toJson(writer, value_.cnv)
    writer.endObject()
  }
}
