package nl.pellatix.data.datamodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import nl.pellatix.data.datamodel.PageRenderingDefinition.Title
import nl.pellatix.data.datamodel.PageRenderingDefinition.Title.TitleText
import nl.pellatix.data.datamodel.PageRenderingDefinition.TitleEffect

/**
 * Reads and writes a Title; "section", "composite", "visible" and "logoTint" are required, while
 * "effects" may be null or absent.
 */
public class PageRenderingDefinition_TitleJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Title>() {
  @Volatile
  private var constructorRef: Constructor<Title>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("section", "composite", "effects",
      "visible", "logoTint")

  private val titleTextAdapter: JsonAdapter<TitleText> = moshi.adapter(TitleText::class.java,
      emptySet(), "section")

  private val nullableListOfTitleEffectAdapter: JsonAdapter<List<TitleEffect>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, TitleEffect::class.java),
      emptySet(), "effects")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "visible")

  /**
   * The ArgbColor qualifier routes "logoTint" through whichever Int adapter is registered for that
   * annotation, not the plain Int adapter.
   */
  private val intAtArgbColorAdapter: JsonAdapter<Int> =
      moshi.adapter(Int::class.java,
      setOf(ArgbColor()), "logoTint")

  public override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("PageRenderingDefinition.Title").append(')') }

  public override fun fromJson(reader: JsonReader): Title {
    var section: TitleText? = null
    var composite: TitleText? = null
    var effects: List<TitleEffect>? = null
    var visible: Boolean? = null
    var logoTint: Int? = null
    // Bits of the parameters with default values that were read are cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> section = titleTextAdapter.fromJson(reader) ?: throw Util.unexpectedNull("section",
            "section", reader)
        1 -> composite = titleTextAdapter.fromJson(reader) ?: throw Util.unexpectedNull("composite",
            "composite", reader)
        2 -> {
          // A JSON null is accepted here and still clears bit 2, so an explicit null overrides the
          // constructor default for "effects".
          effects = nullableListOfTitleEffectAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> visible = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("visible",
            "visible", reader)
        4 -> logoTint = intAtArgbColorAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("logoTint", "logoTint", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Equal to -5 only when "effects" was present in the input, in which case every argument is
    // known and the plain constructor is used.
    if (mask0 == (1 shl 2).inv()) {
      // All parameters with defaults are set, invoke the constructor directly.
      return Title(
        section = section ?: throw Util.missingProperty("section", "section", reader),
        composite = composite ?: throw Util.missingProperty("composite", "composite", reader),
        effects = effects,
        visible = visible ?: throw Util.missingProperty("visible", "visible", reader),
        logoTint = logoTint ?: throw Util.missingProperty("logoTint", "logoTint", reader)
      )
    } else {
      // Reflectively invoke the synthetic constructor that fills in the defaults.
      val localConstructor: Constructor<Title> = this.constructorRef ?:
          Title::class.java.getDeclaredConstructor(TitleText::class.java, TitleText::class.java,
          List::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          // The lookup is cached in a volatile field; concurrent first calls may each look it up,
          // which only repeats the same result.
          this.constructorRef = it }
      // Required fields are still checked here, so a missing one fails even when the default path
      // is taken.
      return localConstructor.newInstance(
          section ?: throw Util.missingProperty("section", "section", reader),
          composite ?: throw Util.missingProperty("composite", "composite", reader),
          effects,
          visible ?: throw Util.missingProperty("visible", "visible", reader),
          logoTint ?: throw Util.missingProperty("logoTint", "logoTint", reader),
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: Title?) {
    if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("section")
    titleTextAdapter.toJson(writer, value_.section)
    writer.name("composite")
    titleTextAdapter.toJson(writer, value_.composite)
    writer.name("effects")
    // "effects" is always written, as null when absent, so reading the output back takes the
    // direct-constructor path.
    nullableListOfTitleEffectAdapter.toJson(writer, value_.effects)
    writer.name("visible")
    booleanAdapter.toJson(writer, value_.visible)
    writer.name("logoTint")
    intAtArgbColorAdapter.toJson(writer, value_.logoTint)
    writer.endObject()
  }
}
