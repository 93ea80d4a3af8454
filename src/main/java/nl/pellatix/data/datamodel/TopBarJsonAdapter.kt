package nl.pellatix.data.datamodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JSON adapter for [TopBar].
 */
public class TopBarJsonAdapter(moshi: Moshi) : JsonAdapter<TopBar>() {
  /**
   * These names map to indices 0 to 3 in the when branches below, so the order must stay in step
   * with them.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("height", "customTitle",
      "teaser", "balcony")

  private val topBarHeightAdapter: JsonAdapter<TopBarHeight> = moshi.adapter(TopBarHeight::class.java,
      emptySet(), "height")

  private val nullableTopBarCustomTitleAdapter: JsonAdapter<TopBarCustomTitle?> =
      moshi.adapter(TopBarCustomTitle::class.java, emptySet(), "customTitle")

  /**
   * teaser and balcony share one untyped adapter, so their values come back as Moshi's generic
   * forms: maps, lists, strings, doubles, booleans or null.
   */
  private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
      "teaser")

  public override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(TopBar)") }

  public override fun fromJson(reader: JsonReader): TopBar {
    var height: TopBarHeight? = null
    var customTitle: TopBarCustomTitle? = null
    var teaser: Any? = null
    var balcony: Any? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          height = topBarHeightAdapter.fromJson(reader)
          // An explicit null height fails here. An absent height fails after endObject, so the two
          // cases produce different error messages.
          if (height == null) {
            throw Util.unexpectedNull("height", "height", reader)
          }
        }
        // An absent customTitle and an explicit null both end up as null.
        1 -> customTitle = nullableTopBarCustomTitleAdapter.fromJson(reader)
        2 -> teaser = nullableAnyAdapter.fromJson(reader)
        3 -> balcony = nullableAnyAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // height is the only required property. Every other field may stay null.
    if (height == null) {
      throw Util.missingProperty("height", "height", reader)
    }
    return TopBar(
        height = height,
        customTitle = customTitle,
        teaser = teaser,
        balcony = balcony
        )
  }

  public override fun toJson(writer: JsonWriter, value_: TopBar?) {
    // A null TopBar is rejected. Wrap the adapter with nullSafe() to allow it.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("height")
    topBarHeightAdapter.toJson(writer, value_.height)
    writer.name("customTitle")
    nullableTopBarCustomTitleAdapter.toJson(writer, value_.customTitle)
    writer.name("teaser")
    nullableAnyAdapter.toJson(writer, value_.teaser)
    writer.name("balcony")
    nullableAnyAdapter.toJson(writer, value_.balcony)
    writer.endObject()
  }
}
