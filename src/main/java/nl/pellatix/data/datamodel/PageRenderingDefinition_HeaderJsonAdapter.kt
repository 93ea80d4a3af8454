package nl.pellatix.data.datamodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import nl.pellatix.`data`.datamodel.PageRenderingDefinition.Divider
import nl.pellatix.`data`.datamodel.PageRenderingDefinition.EditionDate
import nl.pellatix.`data`.datamodel.PageRenderingDefinition.Header
import nl.pellatix.`data`.datamodel.PageRenderingDefinition.HeaderDecoration
import nl.pellatix.`data`.datamodel.PageRenderingDefinition.Menu
import nl.pellatix.`data`.datamodel.PageRenderingDefinition.Title

/**
 * Moshi adapter for Header. Every property is required except backgroundColor, which falls back to
 * the constructor's default when absent from the JSON.
 */
public class PageRenderingDefinition_HeaderJsonAdapter(moshi: Moshi) :
    JsonAdapter<Header>() {
  /**
   * The order of these names fixes the indices that selectName returns in fromJson, so adding or
   * reordering a name means renumbering the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("showLogo",
      "height",
      "decorations",
      "backgroundColor",
      "menu",
      "title",
      "divider",
      "editionDate")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "showLogo")

  private val topBarHeightAdapter: JsonAdapter<TopBarHeight> =
      moshi.adapter(TopBarHeight::class.java, emptySet(), "height")

  private val listOfHeaderDecorationAdapter: JsonAdapter<List<HeaderDecoration>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, HeaderDecoration::class.java),
      emptySet(), "decorations")

  /**
   * The ArgbColor qualifier routes backgroundColor through the adapter registered for that
   * annotation rather than the plain Int adapter.
   */
  private val intAtArgbColorAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      setOf(ArgbColor()), "backgroundColor")

  private val menuAdapter: JsonAdapter<Menu> = moshi.adapter(Menu::class.java, emptySet(), "menu")

  private val titleAdapter: JsonAdapter<Title> = moshi.adapter(Title::class.java, emptySet(),
      "title")

  private val dividerAdapter: JsonAdapter<Divider> = moshi.adapter(Divider::class.java, emptySet(),
      "divider")

  private val editionDateAdapter: JsonAdapter<EditionDate> =
      moshi.adapter(EditionDate::class.java, emptySet(), "editionDate")

  /**
   * Volatile so a constructor looked up on one thread is seen by others. Two threads may both look
   * it up, which is harmless since they find the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<Header>? = null

  public override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("PageRenderingDefinition.Header").append(')') }

  public override fun fromJson(reader: JsonReader): Header {
    var showLogo: Boolean? = null
    var height: TopBarHeight? = null
    var decorations: List<HeaderDecoration>? = null
    // Starts at 0 only because an Int cannot be null. When the key is absent, the mask tells the
    // defaults constructor to ignore this value and use its own default.
    var backgroundColor: Int = 0
    var menu: Menu? = null
    var title: Title? = null
    var divider: Divider? = null
    var editionDate: EditionDate? = null
    // Each cleared bit marks a parameter with a default value that was read from the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> showLogo = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("showLogo",
            "showLogo", reader)
        1 -> height = topBarHeightAdapter.fromJson(reader) ?: throw Util.unexpectedNull("height",
            "height", reader)
        2 -> decorations = listOfHeaderDecorationAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("decorations", "decorations", reader)
        3 -> {
          backgroundColor = intAtArgbColorAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("backgroundColor", "backgroundColor", reader)
          // Clears bit 3, the position of backgroundColor among the eight parameters, so the
          // defaults constructor keeps the parsed value: -1 and 0xfffffff7 gives 0xfffffff7.
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> menu = menuAdapter.fromJson(reader) ?: throw Util.unexpectedNull("menu", "menu",
            reader)
        5 -> title = titleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        6 -> divider = dividerAdapter.fromJson(reader) ?: throw Util.unexpectedNull("divider",
            "divider", reader)
        7 -> editionDate = editionDateAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("editionDate", "editionDate", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The mask equals 0xfffffff7 only when backgroundColor was read, so the plain constructor can
    // be called without reflection.
    if (mask0 == 0xfffffff7.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return Header(
          showLogo = showLogo ?: throw Util.missingProperty("showLogo", "showLogo", reader),
          height = height ?: throw Util.missingProperty("height", "height", reader),
          decorations = decorations ?: throw Util.missingProperty("decorations", "decorations",
              reader),
          backgroundColor = backgroundColor,
          menu = menu ?: throw Util.missingProperty("menu", "menu", reader),
          title = title ?: throw Util.missingProperty("title", "title", reader),
          divider = divider ?: throw Util.missingProperty("divider", "divider", reader),
          editionDate = editionDate ?: throw Util.missingProperty("editionDate", "editionDate",
              reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<Header> = this.constructorRef ?:
          Header::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
          TopBarHeight::class.java, List::class.java, Int::class.javaPrimitiveType,
          Menu::class.java, Title::class.java, Divider::class.java, EditionDate::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // A required property that is missing throws before newInstance runs, so only
      // backgroundColor can ever be defaulted here.
      return localConstructor.newInstance(
          showLogo ?: throw Util.missingProperty("showLogo", "showLogo", reader),
          height ?: throw Util.missingProperty("height", "height", reader),
          decorations ?: throw Util.missingProperty("decorations", "decorations", reader),
          backgroundColor,
          menu ?: throw Util.missingProperty("menu", "menu", reader),
          title ?: throw Util.missingProperty("title", "title", reader),
          divider ?: throw Util.missingProperty("divider", "divider", reader),
          editionDate ?: throw Util.missingProperty("editionDate", "editionDate", reader),
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * Writes every property, including backgroundColor even when it holds the default, so output
   * read back always takes the direct-constructor path.
   */
  public override fun toJson(writer: JsonWriter, value_: Header?) {
    if (value_ == null) {
      // A null Header is rejected here. Callers that need null written out must wrap this adapter
      // with nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("showLogo")
    booleanAdapter.toJson(writer, value_.showLogo)
    writer.name("height")
    topBarHeightAdapter.toJson(writer, value_.height)
    writer.name("decorations")
    listOfHeaderDecorationAdapter.toJson(writer, value_.decorations)
    writer.name("backgroundColor")
    intAtArgbColorAdapter.toJson(writer, value_.backgroundColor)
    writer.name("menu")
    menuAdapter.toJson(writer, value_.menu)
    writer.name("title")
    titleAdapter.toJson(writer, value_.title)
    writer.name("divider")
    dividerAdapter.toJson(writer, value_.divider)
    writer.name("editionDate")
    editionDateAdapter.toJson(writer, value_.editionDate)
    writer.endObject()
  }
}
