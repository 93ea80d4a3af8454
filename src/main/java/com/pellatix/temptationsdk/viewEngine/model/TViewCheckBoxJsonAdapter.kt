package com.pellatix.temptationsdk.viewEngine.model

import com.pellatix.temptationsdk.data.model.Action
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TViewCheckBoxJsonAdapter(moshi: Moshi) : JsonAdapter<TViewCheckBox>() {
    /**
     * Indexes in this list are the selectName results in fromJson; reordering it changes which
     * branch reads each key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("kind",
            "style", "views", "content", "class", "action", "focusable", "checked", "toggleButton",
            "isRoot", "parent")

    private val kindAdapter: JsonAdapter<Kind> = moshi.adapter(Kind::class.java,
            emptySet(), "kind")

    private val nullableTStyleClassAdapter: JsonAdapter<TStyleClass?> =
            moshi.adapter(TStyleClass::class.java, emptySet(), "style")

    private val nullableArrayOfTViewAdapter: JsonAdapter<Array<TView>?> =
            moshi.adapter(Types.arrayOf(TView::class.java), emptySet(), "views")

    private val nullableTextContentAdapter: JsonAdapter<TextContent?> =
            moshi.adapter(TextContent::class.java, emptySet(), "textContent")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "styleClass")

    private val nullableActionAdapter: JsonAdapter<Action?> =
            moshi.adapter(Action::class.java, emptySet(), "action")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "focusable")

    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isRoot")

    private val nullableTViewAdapter: JsonAdapter<TView?> =
            moshi.adapter(TView::class.java, emptySet(), "parent")

    @Volatile
    private var constructorRef: Constructor<TViewCheckBox>? = null

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("TViewCheckBox")
        append(')')
    }

    override fun fromJson(reader: JsonReader): TViewCheckBox {
        var kind: Kind? = null
        var style: TStyleClass? = null
        var views: Array<TView>? = null
        var textContent: TextContent? = null
        var styleClass: String? = null
        var action: Action? = null
        var focusable: Boolean? = null
        var checked: Boolean? = null
        var toggleButton: String? = null
        // Starts with all 32 bits set, one bit per constructor parameter position, meaning "use
        // the default" until the value is read.
        var mask0 = -1
        var isRoot: Boolean? = null
        var parent: TView? = null
        var parent_set: Boolean = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for "kind" fails here, while a missing "kind" fails only after the
                // whole object is read.
                0 -> kind = kindAdapter.fromJson(reader) ?: throw Util.unexpectedNull("kind",
                        "kind", reader)

                1 -> style = nullableTStyleClassAdapter.fromJson(reader)

                2 -> views = nullableArrayOfTViewAdapter.fromJson(reader)

                3 -> textContent = nullableTextContentAdapter.fromJson(reader)

                4 -> styleClass = nullableStringAdapter.fromJson(reader)

                5 -> action = nullableActionAdapter.fromJson(reader)

                6 -> {
                    focusable = nullableBooleanAdapter.fromJson(reader)
                    // Clear the default-value bit of parameter 6 (focusable)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }

                // Unlike focusable, a missing "checked" is passed as null rather than a declared
                // default.
                7 -> checked = nullableBooleanAdapter.fromJson(reader)

                8 -> toggleButton = nullableStringAdapter.fromJson(reader)

                // isRoot is non-nullable, so an explicit JSON null is rejected instead of falling
                // back to the existing value.
                9 -> isRoot = (booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isRoot",
                        "isRoot", reader))

                10 -> {
                    parent = nullableTViewAdapter.fromJson(reader)
                    parent_set = true
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        val result: TViewCheckBox
        // Bit 6 (0x40) is the only bit ever cleared, so this equals 0xffffffbf exactly when
        // "focusable" was present; only then can the plain constructor be used. If "focusable" is
        // absent, every bit stays set and the defaults constructor is taken.
        if (mask0 == 0xffffffbf.toInt()) {
            result = TViewCheckBox(kind ?: throw Util.missingProperty("kind", "kind", reader),
                    style, views, textContent, styleClass, action, focusable, checked, toggleButton)
        } else {
            // Some parameters were absent: use the synthetic defaults constructor
            val localConstructor: Constructor<TViewCheckBox> = this.constructorRef
                    ?: TViewCheckBox::class.java.getDeclaredConstructor(Kind::class.java,
                            TStyleClass::class.java, Array<TView>::class.java, TextContent::class.java,
                            String::class.java, Action::class.java, Boolean::class.javaObjectType,
                            Boolean::class.javaObjectType, String::class.java,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                            .also { this.constructorRef = it }
            // The defaults constructor takes the bitmask and a trailing marker; a set bit makes
            // the parameter at that position take its declared default, so passing null for an
            // absent "focusable" does not override that default.
            result = localConstructor.newInstance(
                    kind ?: throw Util.missingProperty("kind", "kind", reader),
                    style, views, textContent, styleClass, action, focusable, checked, toggleButton,
                    mask0, null)
        }
        // isRoot is not a constructor parameter; when the key is absent, the value the constructor
        // assigned is kept.
        result.isRoot = isRoot ?: result.isRoot
        // A flag is needed because null is a valid parent: an explicit JSON null must overwrite,
        // while an absent key must leave the constructed value alone.
        if (parent_set) {
            result.parent = parent
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value_: TViewCheckBox?) {
        // This adapter rejects null; callers wanting null output must wrap it with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("kind")
        kindAdapter.toJson(writer, value_.kind)

        writer.name("style")
        nullableTStyleClassAdapter.toJson(writer, value_.style)

        writer.name("views")
        nullableArrayOfTViewAdapter.toJson(writer, value_.views)

        // JSON keys "content" and "class" map to textContent and styleClass, matching the names
        // fromJson reads.
        writer.name("content")
        nullableTextContentAdapter.toJson(writer, value_.textContent)

        writer.name("class")
        nullableStringAdapter.toJson(writer, value_.styleClass)

        writer.name("action")
        nullableActionAdapter.toJson(writer, value_.action)

        writer.name("focusable")
        nullableBooleanAdapter.toJson(writer, value_.focusable)

        writer.name("checked")
        nullableBooleanAdapter.toJson(writer, value_.checked)

        writer.name("toggleButton")
        nullableStringAdapter.toJson(writer, value_.toggleButton)

        writer.name("isRoot")
        booleanAdapter.toJson(writer, value_.isRoot)

        writer.name("parent")
        nullableTViewAdapter.toJson(writer, value_.parent)

        writer.endObject()
    }
}
