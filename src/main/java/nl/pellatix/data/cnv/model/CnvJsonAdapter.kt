package nl.pellatix.data.cnv.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("NullableBooleanElvis")
internal class CnvJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Cnv>() {
  private val options: JsonReader.Options = JsonReader.Options.of("cnvCoverImageUrl", "cnvId",
      "cnvUrl", "cnvDate")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "cnvCoverImageUrl")

  @Volatile
  private var constructorRef: Constructor<Cnv>? = null

  override fun toString(): String = "GeneratedJsonAdapter(Cnv)"

  override fun fromJson(reader: JsonReader): Cnv {
    var cnvCoverImageUrl: String? = null
    var cnvId: String? = null
    var cnvUrl: String? = null
    var cnvDate: String? = null
    // A set bit marks a parameter whose default value has to be used.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          cnvCoverImageUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        // Clearing no mask bit for cnvId means its presence never selects the defaults
        // constructor.
        1 -> cnvId = nullableStringAdapter.fromJson(reader)
        2 -> {
          cnvUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          cnvDate = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }
      }
    }
    reader.endObject()
    // -14 is -1 with bits 1, 4 and 8 cleared, so cnvCoverImageUrl, cnvUrl and cnvDate were all
    // read; cnvId has no bit, so it never affects this check.
    if (mask0 == -14) {
      // Every property with a default value was present.
      return Cnv(
          cnvCoverImageUrl = cnvCoverImageUrl,
          cnvId = cnvId,
          cnvUrl = cnvUrl,
          cnvDate = cnvDate
      )
    } else {
      // Let the synthetic defaults constructor fill in the missing properties.
      val localConstructor: Constructor<Cnv> = this.constructorRef
          ?: Cnv::class.java.getDeclaredConstructor(String::class.java, String::class.java,
              String::class.java, String::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The trailing null fills the marker parameter, and mask0 tells the constructor which
      // arguments to replace with defaults.
      return localConstructor.newInstance(cnvCoverImageUrl, cnvId, cnvUrl, cnvDate, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: Cnv?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cnvCoverImageUrl")
    nullableStringAdapter.toJson(writer, value_.cnvCoverImageUrl)
    writer.name("cnvId")
    nullableStringAdapter.toJson(writer, value_.cnvId)
    writer.name("cnvUrl")
    nullableStringAdapter.toJson(writer, value_.cnvUrl)
    writer.name("cnvDate")
    nullableStringAdapter.toJson(writer, value_.cnvDate)
    writer.endObject()
  }
}
