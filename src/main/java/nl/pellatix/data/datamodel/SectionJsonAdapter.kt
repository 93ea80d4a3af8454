package nl.pellatix.data.datamodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JSON adapter for [Section].
 */
public class SectionJsonAdapter(moshi: Moshi) : JsonAdapter<Section>() {
  /**
   * The order of these names fixes the indices that selectName returns, which the when branches in
   * fromJson match. Reordering or inserting a name shifts those indices unless the branches change
   * with it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title",
      "navigationTitle", "pages", "color", "topBar")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "navigationTitle")

  private val nullableListOfPageAdapter: JsonAdapter<List<Page>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Page::class.java), emptySet(),
      "pages")

  /**
   * The ArgbColor qualifier routes color through whichever adapter is registered for that
   * annotation, so the JSON value need not be a plain number.
   */
  private val intAtArgbColorAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      setOf(ArgbColor()), "color")

  private val nullableTopBarAdapter: JsonAdapter<TopBar?> = moshi.adapter(TopBar::class.java,
      emptySet(), "topBar")

  /**
   * The reflective constructor lookup is cached after its first use. Volatile makes the cached
   * value visible across threads. If two threads race, each only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<Section>? = null

  public override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(Section)") }

  public override fun fromJson(reader: JsonReader): Section {
    var title: String? = null
    var navigationTitle: String? = null
    var pages: List<Page>? = null
    var color: Int? = null
    var topBar: TopBar? = null
    // Bit 1 is cleared once navigationTitle, the only parameter with a default, has been read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for title is rejected here with unexpectedNull. An absent title
          // is reported later, after endObject, with missingProperty.
          title = stringAdapter.fromJson(reader)
          if (title == null) {
            throw Util.unexpectedNull("title", "title", reader)
          }
        }
        1 -> {
          navigationTitle = nullableStringAdapter.fromJson(reader)
          // -3 is -1 with bit value 2 cleared (-1 & ~2). The bit is cleared whenever the key is
          // present, even if its value is null, so an explicit null is kept instead of being
          // replaced by the default.
          mask0 = -3
        }
        2 -> pages = nullableListOfPageAdapter.fromJson(reader)
        3 -> {
          color = intAtArgbColorAdapter.fromJson(reader)
          if (color == null) {
            throw Util.unexpectedNull("color", "color", reader)
          }
        }
        4 -> topBar = nullableTopBarAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // When mask0 is -3, every defaulted parameter was supplied, so the plain constructor is used
    // and no reflection is needed.
    if (mask0 == -3) {
      if (title == null) {
        throw Util.missingProperty("title", "title", reader)
      }
      if (color == null) {
        throw Util.missingProperty("color", "color", reader)
      }
      return Section(
          title = title,
          navigationTitle = navigationTitle,
          pages = pages,
          color = color,
          topBar = topBar
          )
    }
    // Use the synthetic defaults constructor so navigationTitle gets its default value.
    val localConstructor: Constructor<Section> = this.constructorRef
        ?: Section::class.java.getDeclaredConstructor(String::class.java, String::class.java,
            List::class.java, Int::class.javaPrimitiveType, TopBar::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
    if (title == null) {
      throw Util.missingProperty("title", "title", reader)
    }
    if (color == null) {
      throw Util.missingProperty("color", "color", reader)
    }
    // mask0 still has bit value 2 set here, which tells the constructor to compute the default for
    // navigationTitle. The final null fills the marker parameter.
    return localConstructor.newInstance(
        title,
        navigationTitle,
        pages,
        color,
        topBar,
        mask0,
        null
        )
  }

  public override fun toJson(writer: JsonWriter, value_: Section?) {
    // This adapter does not accept a null Section. Callers must wrap it with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("navigationTitle")
    nullableStringAdapter.toJson(writer, value_.navigationTitle)
    writer.name("pages")
    nullableListOfPageAdapter.toJson(writer, value_.pages)
    writer.name("color")
    intAtArgbColorAdapter.toJson(writer, value_.color)
    writer.name("topBar")
    nullableTopBarAdapter.toJson(writer, value_.topBar)
    writer.endObject()
  }
}
