package nl.pellatix.data.datamodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi adapter for LiveFeed. updatedAt is the only defaulted parameter, at bit 1.
 */
class LiveFeedJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LiveFeed>() {
  private val options: Options = Options.of("data", "updatedAt")

  /**
   * Elements are typed Any, so each one comes back as whatever Moshi's standard adapter builds for
   * it.
   */
  private val listOfAnyAdapter: JsonAdapter<List<Any>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Any::class.java), emptySet(),
          "data")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "updatedAt")

  @Volatile
  private var constructorRef: Constructor<LiveFeed>? = null

  override fun toString(): String = "GeneratedJsonAdapter(LiveFeed)"

  override fun fromJson(reader: JsonReader): LiveFeed {
    var data_: List<Any>? = null
    var updatedAt: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // The local variable is named data_, and error messages report that name alongside the
        // JSON key "data".
        0 -> data_ = listOfAnyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_",
            "data", reader)
        // Clearing bit 1 (0x2) means the JSON value, even null, overrides the default.
        1 -> {
          updatedAt = nullableStringAdapter.fromJson(reader)
          // Clear the bit of the defaulted updatedAt parameter.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The bit is cleared only when "updatedAt" was present, which allows the direct constructor
    // call.
    if (mask0 == 0xfffffffd.toInt()) {
      return LiveFeed(
          data = data_ ?: throw Util.missingProperty("data_", "data", reader),
          updatedAt = updatedAt
      )
    } else {
      // Some defaulted parameters are absent: use the synthetic defaults constructor.
      val localConstructor: Constructor<LiveFeed> = this.constructorRef
          ?: LiveFeed::class.java.getDeclaredConstructor(List::class.java, String::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }
      // The mask keeps bit 1 set, so the synthetic constructor applies updatedAt's default; the
      // null argument is the constructor marker.
      return localConstructor.newInstance(
          data_ ?: throw Util.missingProperty("data_", "data", reader),
          updatedAt,
          mask0,
          null
      )
    }
  }

  /**
   * Throws on a null value instead of writing JSON null; wrap the adapter in nullSafe() to allow
   * nulls.
   */
  override fun toJson(writer: JsonWriter, value: LiveFeed?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    listOfAnyAdapter.toJson(writer, value.data)
    writer.name("updatedAt")
    nullableStringAdapter.toJson(writer, value.updatedAt)
    writer.endObject()
  }
}
