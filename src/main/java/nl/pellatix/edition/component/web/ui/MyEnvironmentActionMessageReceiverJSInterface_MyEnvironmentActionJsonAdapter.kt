package nl.pellatix.edition.component.web.ui

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import nl.pellatix.edition.component.web.ui.MyEnvironmentActionMessageReceiverJSInterface.MyEnvironmentAction

/**
 * Reads only "mijn-omgeving-action"; every other key is ignored.
 */
public class MyEnvironmentActionMessageReceiverJSInterface_MyEnvironmentActionJsonAdapter(moshi: Moshi) :
    JsonAdapter<MyEnvironmentAction>() {
  private val options: JsonReader.Options = JsonReader.Options.of("mijn-omgeving-action")

  /**
   * Accepts JSON null or a string, so the field may stay null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(),
      "action")

  override fun toString(): String = buildString(87) {
      append("GeneratedJsonAdapter(").append("MyEnvironmentActionMessageReceiverJSInterface.MyEnvironmentAction").append(')')
      }

  public override fun fromJson(reader: JsonReader): MyEnvironmentAction {
    var action: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Index 0 matches the single entry in options; -1 means any other name.
      when (reader.selectName(options)) {
        // A repeated key overwrites, so the last occurrence wins.
        0 -> action = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Throws if the object is not closed, so a truncated payload fails instead of yielding a
    // partial action.
    reader.endObject()
    return MyEnvironmentAction(
        action = action
    )
  }

  /**
   * Writes the key even when action is null, producing an explicit JSON null.
   */
  public override fun toJson(writer: JsonWriter, `value`: MyEnvironmentAction?) {
    // Null is rejected here; callers needing null output must wrap with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("mijn-omgeving-action")
    nullableStringAdapter.toJson(writer, value.action)
    writer.endObject()
  }
}
