package nl.pellatix.edition.domaindata.legacy.edition.domain.repository

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ArticleDetailRouteArgumentsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ArticleDetailRouteArguments>() {
  /**
   * Option indexes follow this order and must match the cases in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("articleUrl", "storagePathPrefix",
      "localFile", "trackingData")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "articleUrl")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "localFile")

  private val mapOfStringNullableAnyAdapter: JsonAdapter<Map<String, Any?>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      Any::class.java), emptySet(), "trackingData")

  @Volatile
  private var constructorRef: Constructor<ArticleDetailRouteArguments>? = null

  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("ArticleDetailRouteArguments").append(')')
  }

  override fun fromJson(reader: JsonReader): ArticleDetailRouteArguments {
    var articleUrl: String? = null
    var storagePathPrefix: String? = null
    var localFile: String? = null
    var trackingData: Map<String, Any?>? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown names return -1 and are skipped with their values, so extra JSON keys never fail
      // parsing.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null for a required field fails here, while an absent field fails later
        // as a missing property.
        0 -> articleUrl = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("articleUrl", "articleUrl", reader)
        1 -> storagePathPrefix = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("storagePathPrefix", "storagePathPrefix", reader)
        2 -> {
          localFile = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
          // trackingData may be absent, but an explicit null is rejected rather than replaced by
          // the default.
          trackingData = mapOfStringNullableAnyAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("trackingData", "trackingData", reader)
          mask0 = mask0 and 0x00000008.inv()
        }
      }
    }
    reader.endObject()
    // The mask starts at -1 and each optional field read clears its bit, so 0xfffffff3 means bits
    // 2 and 3 are both cleared: localFile and trackingData were both present.
    if (mask0 == 0xfffffff3.toInt()) {
      // All parameters with defaults are provided, so we can use the primary constructor
      return ArticleDetailRouteArguments(
        articleUrl = articleUrl ?: throw Util.missingProperty("articleUrl", "articleUrl", reader),
        storagePathPrefix = storagePathPrefix ?:
            throw Util.missingProperty("storagePathPrefix", "storagePathPrefix", reader),
        localFile = localFile,
        trackingData = trackingData as Map<String, Any?>,
      )
    } else {
      // The reflective constructor lookup is cached in a volatile field; a race only repeats the
      // lookup.
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          ArticleDetailRouteArguments::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, Map::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The synthetic constructor takes the mask and a marker; set bits tell Kotlin which defaults
      // to apply, e.g. missing trackingData leaves bit 3 set and yields an empty map.
      return localConstructor.newInstance(
          articleUrl ?: throw Util.missingProperty("articleUrl", "articleUrl", reader),
          storagePathPrefix ?:
              throw Util.missingProperty("storagePathPrefix", "storagePathPrefix", reader),
          localFile, trackingData, mask0, null)
    }
  }

  /**
   * This adapter rejects null values; callers needing nulls must wrap it in nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: ArticleDetailRouteArguments?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("articleUrl")
    stringAdapter.toJson(writer, value_.articleUrl)
    writer.name("storagePathPrefix")
    stringAdapter.toJson(writer, value_.storagePathPrefix)
    writer.name("localFile")
    nullableStringAdapter.toJson(writer, value_.localFile)
    writer.name("trackingData")
    mapOfStringNullableAnyAdapter.toJson(writer, value_.trackingData)
    writer.endObject()
  }
}
