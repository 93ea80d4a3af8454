package com.pellatix.temptationsdk.viewEngine.model

import com.pellatix.temptationsdk.data.model.Action
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TViewMultiStyleTextJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TViewMultiStyleText>() {
  private val options: JsonReader.Options = JsonReader.Options.of("kind", "style", "views",
      "content", "class", "focusable", "action", "isRoot", "parent")

  private val kindAdapter: JsonAdapter<Kind> = moshi.adapter(Kind::class.java, emptySet(), "kind")

  private val nullableTStyleClassAdapter: JsonAdapter<TStyleClass?> =
      moshi.adapter(TStyleClass::class.java, emptySet(), "style")

  private val nullableArrayOfTViewAdapter: JsonAdapter<Array<TView>?> =
      moshi.adapter(Types.arrayOf(TView::class.java), emptySet(), "views")

  private val arrayOfTViewAdapter: JsonAdapter<Array<TView>> =
      moshi.adapter(Types.arrayOf(TView::class.java), emptySet(), "tViews")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "styleClass")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "focusable")

  private val nullableActionAdapter: JsonAdapter<Action?> =
      moshi.adapter(Action::class.java, emptySet(), "action")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, emptySet(), "isRoot")

  private val nullableTViewAdapter: JsonAdapter<TView?> =
      moshi.adapter(TView::class.java, emptySet(), "parent")

  @Volatile
  private var constructorRef: Constructor<TViewMultiStyleText>? = null

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("TViewMultiStyleText").append(')')
  }

  override fun fromJson(reader: JsonReader): TViewMultiStyleText {
    reader.beginObject()
    var kind: Kind? = null
    var style: TStyleClass? = null
    var views: Array<TView>? = null
    // tViews is required: reading ends with a missing-property error if "content" never appears.
    var tViews: Array<TView>? = null
    var styleClass: String? = null
    var focusable: Boolean? = null
    var action: Action? = null
    var isRoot: Boolean? = null
    var parent: TView? = null

    // Each cleared bit marks a constructor parameter that was present in the JSON; set bits tell
    // the synthetic constructor which parameters take their Kotlin defaults.
    var mask = -1
    // Tracks whether "parent" appeared at all, so an explicit JSON null can be told apart from an
    // absent key that keeps the object's own value.
    var _parentSet = 0;

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          kind = kindAdapter.fromJson(reader) ?: throw Util.unexpectedNull("kind", "kind", reader)
        }
        1 -> {
          style = nullableTStyleClassAdapter.fromJson(reader)
        }
        2 -> {
          views = nullableArrayOfTViewAdapter.fromJson(reader)
        }
        3 -> {
          // The JSON key "content" maps to the tViews property, and a null there is rejected,
          // unlike "views".
          tViews = arrayOfTViewAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("tViews", "content", reader)
        }
        4 -> {
          styleClass = nullableStringAdapter.fromJson(reader)
        }
        5 -> {
          focusable = nullableBooleanAdapter.fromJson(reader)
          // Marks "focusable" as present so its default is not applied
          mask = mask and 0xffffffdf.toInt()
        }
        6 -> {
          action = nullableActionAdapter.fromJson(reader)
        }
        7 -> {
          isRoot = booleanAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("isRoot", "isRoot", reader)

        }
        8 -> {
            parent = nullableTViewAdapter.fromJson(reader)
            _parentSet = 1
        }

      }
    }
    reader.endObject()
    // The mask starts at -1 and only the "focusable" bit (0x20, the sixth parameter) is ever
    // cleared, so this value means that field was read and the primary constructor can be used
    // without defaults.
    if (mask == 0xffffffdf.toInt()) {
      // All parameters with reflection defaults are assigned, call the primary constructor
      return TViewMultiStyleText(
          kind = kind ?: throw Util.missingProperty("kind", "kind", reader),
          style = style,
          views = views,
          tViews = tViews
              ?: throw Util.missingProperty("tViews", "content", reader),
          styleClass = styleClass,
          focusable = focusable,
          action = action
      ).apply {
        // isRoot is not a constructor parameter; an absent key keeps whatever value the object set
        // during construction.
        this.isRoot = isRoot ?: this.isRoot

        // Only a present "parent" key overwrites the property, even when its value is null.
        if (_parentSet != 0) {
            this.parent = parent
        }

      }
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<TViewMultiStyleText> =
          this.constructorRef ?: TViewMultiStyleText::class.java.getDeclaredConstructor(
              Kind::class.java, TStyleClass::class.java, Array<TView>::class.java,
              Array<TView>::class.java, String::class.java, Boolean::class.javaObjectType,
              Action::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      // The trailing mask and null fill the synthetic constructor's bitmask and marker parameters.
      return localConstructor.newInstance(
          kind ?: throw Util.missingProperty("kind", "kind", reader),
          style,
          views,
          tViews ?: throw Util.missingProperty("tViews", "content", reader),
          styleClass,
          focusable,
          action,
          mask,
          null
      ).apply {
        this.isRoot = isRoot ?: this.isRoot

        if (_parentSet != 0) {
          this.parent = parent
        }

      }
    }
  }

  override fun toJson(writer: JsonWriter, value: TViewMultiStyleText?) {
    if (value == null) {
      // Nulls are rejected here; callers that need to write null must use a null-safe wrapper.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("kind")
    kindAdapter.toJson(writer, value.kind)
    writer.name("style")
    nullableTStyleClassAdapter.toJson(writer, value.style)
    writer.name("views")
    nullableArrayOfTViewAdapter.toJson(writer, value.views)
    // Keys are written under their JSON names, matching the options read in fromJson, so output
    // can be read back.
    writer.name("content")
    arrayOfTViewAdapter.toJson(writer, value.tViews)
    writer.name("class")
    nullableStringAdapter.toJson(writer, value.styleClass)
    writer.name("focusable")
    nullableBooleanAdapter.toJson(writer, value.focusable)
    writer.name("action")
    nullableActionAdapter.toJson(writer, value.action)
    writer.name("isRoot")
    booleanAdapter.toJson(writer, value.isRoot)
    writer.name("parent")
    nullableTViewAdapter.toJson(writer, value.parent)
    writer.endObject()
  }
}
