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
 * Moshi adapter mapping TViewContainer to a JSON object with keys kind, style, views, checks,
 * focusable, class, action, isRoot and parent; "class" maps to styleClass.
 */
class TViewContainerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TViewContainer>() {

    /**
     * Volatile so a constructor found by one thread is visible to others; a race only repeats the
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<TViewContainer>? = null

    private val options: JsonReader.Options = JsonReader.Options.of(
        "kind", "style", "views", "checks", "focusable", "class", "action", "isRoot", "parent"
    )

    private val kindAdapter: JsonAdapter<Kind> =
        moshi.adapter(Kind::class.java, emptySet(), "kind")

    private val nullableTStyleClassAdapter: JsonAdapter<TStyleClass?> =
        moshi.adapter(TStyleClass::class.java, emptySet(), "style")

    private val nullableArrayOfTViewAdapter: JsonAdapter<Array<TView>?> =
        moshi.adapter(Types.arrayOf(TView::class.java), emptySet(), "views")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "checks")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "focusable")

    private val nullableActionAdapter: JsonAdapter<Action?> =
        moshi.adapter(Action::class.java, emptySet(), "action")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "isRoot")

    private val nullableTViewAdapter: JsonAdapter<TView?> =
        moshi.adapter(TView::class.java, emptySet(), "parent")

    override fun toString(): String = "GeneratedJsonAdapter(TViewContainer)"

    override fun fromJson(reader: JsonReader): TViewContainer {
        var kind: Kind? = null
        var style: TStyleClass? = null
        var views: Array<TView>? = null
        var checks: String? = null
        var focusable: Boolean? = null
        var styleClass: String? = null
        var action: Action? = null
        var isRoot: Boolean? = null
        // Each cleared bit marks a constructor parameter supplied by the JSON; a set bit tells the
        // defaults constructor to use that parameter's default value.
        var _mask0 = -1
        var parent: TView? = null
        var parent_set = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped, so extra fields in the payload do not fail
                    // parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                // kind may be absent until the end, but an explicit null is rejected here.
                0 -> kind = kindAdapter.fromJson(reader) ?: throw Util.unexpectedNull("kind", "kind", reader)
                1 -> style = nullableTStyleClassAdapter.fromJson(reader)
                2 -> views = nullableArrayOfTViewAdapter.fromJson(reader)
                3 -> checks = nullableStringAdapter.fromJson(reader)
                4 -> {
                    focusable = nullableBooleanAdapter.fromJson(reader)
                    // "focusable" was present, so its constructor default must not be used
                    _mask0 = _mask0 and 0xffffffef.toInt()
                }
                5 -> styleClass = nullableStringAdapter.fromJson(reader)
                6 -> action = nullableActionAdapter.fromJson(reader)
                // isRoot is non-nullable, so a JSON null throws instead of falling back to the
                // default.
                7 -> isRoot = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isRoot", "isRoot", reader)
                8 -> {
                    parent = nullableTViewAdapter.fromJson(reader)
                    parent_set = true
                }
            }
        }
        reader.endObject()
        val result: TViewContainer
        // All bits set except bit 4 means "focusable" was present, so every constructor argument
        // is known and the ordinary constructor can be called directly.
        if (_mask0 == 0xffffffef.toInt()) {
            result = TViewContainer(
                kind ?: throw Util.missingProperty("kind", "kind", reader),
                style,
                views,
                checks,
                focusable,
                styleClass,
                action
            )
        } else {
            // Cached reflective lookup of the synthetic defaults constructor: the seven
            // properties, then the Int mask and the marker. Parameter types and order must track
            // the primary constructor exactly or getDeclaredConstructor throws.
            val localConstructor: Constructor<TViewContainer> = this.constructorRef
                ?: TViewContainer::class.java.getDeclaredConstructor(
                    Kind::class.java,
                    TStyleClass::class.java,
                    Array<TView>::class.java,
                    String::class.java,
                    Boolean::class.javaObjectType,
                    String::class.java,
                    Action::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Mask 0xffffffff (focusable absent) keeps focusable's constructor default; the
            // trailing null fills the marker slot.
            result = localConstructor.newInstance(
                kind ?: throw Util.missingProperty("kind", "kind", reader),
                style,
                views,
                checks,
                focusable,
                styleClass,
                action,
                _mask0,
                null
            )
        }
        // isRoot and parent are not constructor parameters, so they are assigned after
        // construction; a missing isRoot keeps the instance's own initial value.
        return result.also { instance ->
            instance.isRoot = isRoot ?: instance.isRoot
            // parent_set lets an explicit JSON null overwrite parent, while an absent key leaves
            // it untouched.
            if (parent_set) {
                instance.parent = parent
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: TViewContainer?) {
        if (value == null) {
            // Only non-null values are written; nullable use goes through nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("kind")
        kindAdapter.toJson(writer, value.kind)
        writer.name("style")
        nullableTStyleClassAdapter.toJson(writer, value.style)
        writer.name("views")
        nullableArrayOfTViewAdapter.toJson(writer, value.views)
        writer.name("checks")
        nullableStringAdapter.toJson(writer, value.checks)
        writer.name("focusable")
        nullableBooleanAdapter.toJson(writer, value.focusable)
        // Written under "class" to match the key read in fromJson, so a round trip keeps
        // styleClass.
        writer.name("class")
        nullableStringAdapter.toJson(writer, value.styleClass)
        writer.name("action")
        nullableActionAdapter.toJson(writer, value.action)
        writer.name("isRoot")
        booleanAdapter.toJson(writer, value.isRoot)
        writer.name("parent")
        nullableTViewAdapter.toJson(writer, value.parent)
        writer.endObject()
    }
}
