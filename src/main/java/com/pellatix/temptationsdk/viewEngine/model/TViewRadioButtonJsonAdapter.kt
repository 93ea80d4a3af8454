package com.pellatix.temptationsdk.viewEngine.model

import com.pellatix.temptationsdk.data.model.Action
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi adapter for TViewRadioButton. isRoot and parent are not constructor parameters, so they
 * are assigned after the instance is built.
 */
class TViewRadioButtonJsonAdapter(moshi: Moshi) : JsonAdapter<TViewRadioButton>() {
    /**
     * The order of these names fixes the indexes that selectName returns in fromJson; reordering
     * them means renumbering every branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "kind",
        "style",
        "views",
        "id",
        "radioButtonGroupId",
        "class",
        "checked",
        "value",
        "focusable",
        "action",
        "isRoot",
        "parent"
    )

    private val kindAdapter: JsonAdapter<Kind> = moshi.adapter(
        Kind::class.java, emptySet(), "kind")

    private val nullableTStyleClassAdapter: JsonAdapter<TStyleClass?> = moshi.adapter(
        TStyleClass::class.java, emptySet(), "style")

    private val nullableArrayOfTViewAdapter: JsonAdapter<Array<TView>?> = moshi.adapter(
        Types.arrayOf(TView::class.java), emptySet(),"views")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "radioButtonGroupId")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java, emptySet(), "checked")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType, emptySet(), "focusable")

    private val nullableActionAdapter: JsonAdapter<Action?> = moshi.adapter(
        Action::class.java, emptySet(), "action")

    private val nullableTViewAdapter: JsonAdapter<TView?> = moshi.adapter(
        TView::class.java, emptySet(), "parent")

    /**
     * Cached on first use so the reflective constructor lookup runs only once; a racing thread at
     * worst repeats the lookup and stores an equal constructor.
     */
    @Volatile
    private var constructorRef: Constructor<TViewRadioButton>? = null

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("TViewRadioButton").append(')')
    }

    override fun fromJson(reader: JsonReader): TViewRadioButton {
        var kind: Kind? = null
        var style: TStyleClass? = null
        var views: Array<TView>? = null
        var id: String? = null
        var radioButtonGroupId: String? = null
        var styleClass: String? = null
        var checked: Boolean = false
        var value: String? = null
        var focusable: Boolean? = null
        var action: Action? = null
        var isRoot: Boolean? = null
        var parentView: TView? = null

        // Each set bit marks a constructor parameter to be filled by its Kotlin default. All bits
        // start set and are cleared as values are read.
        var mask0 = -1
        // true while no "parent" entry has been read
        var mask1 = true

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> kind = kindAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "kind", "kind", reader)
                1 -> style = nullableTStyleClassAdapter.fromJson(reader)
                2 -> views = nullableArrayOfTViewAdapter.fromJson(reader)
                3 -> id = nullableStringAdapter.fromJson(reader)
                4 -> radioButtonGroupId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "radioButtonGroupId", "radioButtonGroupId", reader)
                5 -> styleClass = nullableStringAdapter.fromJson(reader)
                6 -> {
                    checked = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "checked", "checked", reader)
                    // Bit 6 is the seventh parameter, checked; clearing it keeps the parsed value
                    // instead of the default.
                    mask0 = mask0 and 0x00000040.inv()
                }
                7 -> value = nullableStringAdapter.fromJson(reader)
                8 -> {
                    focusable = nullableBooleanAdapter.fromJson(reader)
                    // Bit 8 is focusable. Even an explicit JSON null clears it, so the null is
                    // passed rather than the default.
                    mask0 = mask0 and 0x00000100.inv()
                }
                9 -> action = nullableActionAdapter.fromJson(reader)
                // isRoot reuses the non-null Boolean adapter, so an explicit null here fails
                // instead of keeping the default.
                10 -> isRoot = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "isRoot", "isRoot", reader)
                11 -> {
                    parentView = nullableTViewAdapter.fromJson(reader)
                    mask1 = false
                }
                -1 -> {
                    // Unknown name, skip it
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        val instance: TViewRadioButton
        // -1 with bits 6 and 8 cleared is -1 - 64 - 256 = -321, meaning both checked and focusable
        // were in the JSON, so no defaults are needed.
        if (mask0 == -321) {
            // All defaulted parameters were present, calling the regular constructor
            instance = TViewRadioButton(
                kind ?: throw Util.missingProperty("kind", "kind", reader),
                style,
                views,
                id,
                radioButtonGroupId ?: throw Util.missingProperty("radioButtonGroupId", "radioButtonGroupId", reader),
                styleClass,
                checked,
                value,
                focusable,
                action)
        } else {
            // Synthetic constructor taking the parameters, a bit mask of the defaulted ones and a marker
            val localConstructor: Constructor<TViewRadioButton> = this.constructorRef
                ?: TViewRadioButton::class.java.getDeclaredConstructor(
                    Kind::class.java,
                    TStyleClass::class.java,
                    Array<TView>::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    Boolean::class.javaObjectType,
                    Action::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }

            // Calling the synthetic local constructor with results from the parser
            instance = localConstructor.newInstance(
                kind ?: throw Util.missingProperty("kind", "kind", reader),
                style,
                views,
                id,
                radioButtonGroupId ?: throw Util.missingProperty("radioButtonGroupId", "radioButtonGroupId", reader),
                styleClass,
                checked,
                value,
                focusable,
                action,
                mask0,
                null) // Additional marker object for Ctor signature
        }

        // If isRoot was absent, the value the constructor produced is kept.
        instance.isRoot = isRoot ?: instance.isRoot
        // Uses the flag rather than a null check so that an explicit "parent": null still
        // overwrites the instance's value.
        if (mask1 == false) {
            instance.parent = parentView
        }

        return instance
    }

    /**
     * Writes every property, including nulls and the two set after construction, in the same order
     * as options.
     */
    override fun toJson(writer: JsonWriter, value_: TViewRadioButton?) {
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
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("radioButtonGroupId")
        stringAdapter.toJson(writer, value_.radioButtonGroupId)
        writer.name("class")
        nullableStringAdapter.toJson(writer, value_.styleClass)
        writer.name("checked")
        booleanAdapter.toJson(writer, value_.checked)
        writer.name("value")
        nullableStringAdapter.toJson(writer, value_.value)
        writer.name("focusable")
        nullableBooleanAdapter.toJson(writer, value_.focusable)
        writer.name("action")
        nullableActionAdapter.toJson(writer, value_.action)
        writer.name("isRoot")
        booleanAdapter.toJson(writer, value_.isRoot)
        writer.name("parent")
        nullableTViewAdapter.toJson(writer, value_.parent)
        writer.endObject()
    }
}
