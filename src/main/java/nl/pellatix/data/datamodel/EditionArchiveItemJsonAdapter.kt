package nl.pellatix.data.datamodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Date

/**
 * Moshi adapter for EditionArchiveItem. titleOverride is the only parameter with a default, so it
 * is the only one tracked in the constructor mask.
 */
class EditionArchiveItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<EditionArchiveItem>() {
  /**
   * Option indexes must match the branches in fromJson: 0 is "id" and 7 is "titleOverride".
   * Reordering this list silently sends values to the wrong fields.
   */
  private val options: Options = Options.of("id", "title", "url", "assetBundleUrl",
      "publicationTime", "storagePath", "issueDate", "titleOverride")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "title")

  private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(),
      "publicationTime")

  /**
   * Cached on first use so the reflective lookup runs at most once. Volatile makes the cached
   * value visible to other threads; two threads racing may both look it up, which is harmless.
   */
  @Volatile
  private var constructorRef: Constructor<EditionArchiveItem>? = null

  override fun toString(): String = "GeneratedJsonAdapter(EditionArchiveItem)"

  /**
   * Non-null fields reject an explicit JSON null with unexpectedNull and a missing key with
   * missingProperty. title accepts null; titleOverride may be null or absent.
   */
  override fun fromJson(reader: JsonReader): EditionArchiveItem {
    var id: String? = null
    var title: String? = null
    var url: String? = null
    var assetBundleUrl: String? = null
    var publicationTime: Date? = null
    var storagePath: String? = null
    var issueDate: Date? = null
    var titleOverride: String? = null
    // One bit per constructor parameter, all set at the start. A set bit tells the defaults
    // constructor to use the declared default for that parameter.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> title = nullableStringAdapter.fromJson(reader)
        2 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
        3 -> assetBundleUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("assetBundleUrl",
            "assetBundleUrl", reader)
        4 -> publicationTime = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("publicationTime",
            "publicationTime", reader)
        5 -> storagePath = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("storagePath",
            "storagePath", reader)
        6 -> issueDate = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("issueDate",
            "issueDate", reader)
        // Bit 7 (0x80) is titleOverride's position, the eighth parameter. Clearing it, even when
        // the value is null, keeps an explicit null instead of the default.
        7 -> {
          titleOverride = nullableStringAdapter.fromJson(reader)
          // Clear the bit of the defaulted titleOverride parameter.
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // True only when every defaulted parameter appeared in the JSON, so the ordinary constructor
    // can be called without reflection.
    if (mask0 == 0xffffff7f.toInt()) {
      return EditionArchiveItem(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          title = title,
          url = url ?: throw Util.missingProperty("url", "url", reader),
          assetBundleUrl = assetBundleUrl ?: throw Util.missingProperty("assetBundleUrl",
              "assetBundleUrl", reader),
          publicationTime = publicationTime ?: throw Util.missingProperty("publicationTime",
              "publicationTime", reader),
          storagePath = storagePath ?: throw Util.missingProperty("storagePath", "storagePath", reader),
          issueDate = issueDate ?: throw Util.missingProperty("issueDate", "issueDate", reader),
          titleOverride = titleOverride
      )
    } else {
      // Some defaulted parameters are absent: use the synthetic defaults constructor.
      val localConstructor: Constructor<EditionArchiveItem> = this.constructorRef
          ?: EditionArchiveItem::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, String::class.java, String::class.java, Date::class.java,
              String::class.java, Date::class.java, String::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The trailing mask and null marker select the synthetic constructor, which fills in
      // defaults for parameters whose bits are still set.
      return localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          title,
          url ?: throw Util.missingProperty("url", "url", reader),
          assetBundleUrl ?: throw Util.missingProperty("assetBundleUrl", "assetBundleUrl", reader),
          publicationTime ?: throw Util.missingProperty("publicationTime", "publicationTime", reader),
          storagePath ?: throw Util.missingProperty("storagePath", "storagePath", reader),
          issueDate ?: throw Util.missingProperty("issueDate", "issueDate", reader),
          titleOverride,
          mask0,
          null
      )
    }
  }

  /**
   * Every field is written, nulls included, so titleOverride is emitted even when it holds its
   * default.
   */
  override fun toJson(writer: JsonWriter, value: EditionArchiveItem?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value.title)
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.name("assetBundleUrl")
    stringAdapter.toJson(writer, value.assetBundleUrl)
    writer.name("publicationTime")
    dateAdapter.toJson(writer, value.publicationTime)
    writer.name("storagePath")
    stringAdapter.toJson(writer, value.storagePath)
    writer.name("issueDate")
    dateAdapter.toJson(writer, value.issueDate)
    writer.name("titleOverride")
    nullableStringAdapter.toJson(writer, value.titleOverride)
    writer.endObject()
  }
}
