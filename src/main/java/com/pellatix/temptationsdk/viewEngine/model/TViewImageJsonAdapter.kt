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
 * Moshi adapter mapping TViewImage to a JSON object; "content" maps to imageContent and "class" to
 * styleClass.
 */
class TViewImageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TViewImage>() {

    /**
     * Volatile so the cached constructor is visible across threads; concurrent first calls only
     * look it up twice.
     */
    @Volatile
    private var constructorRef: Constructor<TViewImage>? = null

    private val options: JsonReader.Options = JsonReader.Options.of(
        "kind", "style", "views", "content", "text", "class", "focusable", "action", "isRoot", "parent"
    )

    private val kindAdapter: JsonAdapter<Kind> =
        moshi.adapter(Kind::class.java, emptySet(), "kind")

    private val nullableTStyleClassAdapter: JsonAdapter<TStyleClass?> =
        moshi.adapter(TStyleClass::class.java, emptySet(), "style")

    private val nullableArrayOfTViewAdapter: JsonAdapter<Array<TView>?> =
        moshi.adapter(Types.arrayOf(TView::class.java), emptySet(), "views")

    private val nullableImageContentAdapter: JsonAdapter<ImageContent?> =
        moshi.adapter(ImageContent::class.java, emptySet(), "imageContent")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "text")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "focusable")

    private val nullableActionAdapter: JsonAdapter<Action?> =
        moshi.adapter(Action::class.java, emptySet(), "action")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "isRoot")

    private val nullableTViewAdapter: JsonAdapter<TView?> =
        moshi.adapter(TView::class.java, emptySet(), "parent")

    override fun toString(): String = "GeneratedJsonAdapter(TViewImage)"

    override fun fromJson(reader: JsonReader): TViewImage {
        var kind: Kind? = null
        var style: TStyleClass? = null
        var views: Array<TView>? = null
        var imageContent: ImageContent? = null
        var text: String? = null
        var styleClass: String? = null
        var focusable: Boolean? = null
        var action: Action? = null
        var isRoot: Boolean? = null
        // Each cleared bit marks a constructor parameter read from the JSON; focusable is the only
        // parameter with a default, so bit 6 is the only bit ever cleared.
        var _mask0 = -1
        var parent: TView? = null
        var parent_set = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null kind fails at once; an absent kind fails only when the object
                // is built.
                0 -> kind = kindAdapter.fromJson(reader) ?: throw Util.unexpectedNull("kind", "kind", reader)
                1 -> style = nullableTStyleClassAdapter.fromJson(reader)
                2 -> views = nullableArrayOfTViewAdapter.fromJson(reader)
                3 -> imageContent = nullableImageContentAdapter.fromJson(reader)
                4 -> text = nullableStringAdapter.fromJson(reader)
                5 -> styleClass = nullableStringAdapter.fromJson(reader)
                6 -> {
                    focusable = nullableBooleanAdapter.fromJson(reader)
                    // "focusable" was present, so its constructor default must not be used
                    _mask0 = _mask0 and 0xffffffbf.toInt()
                }
                7 -> action = nullableActionAdapter.fromJson(reader)
                // A JSON null for isRoot throws; only an absent key keeps the instance's initial
                // value.
                8 -> isRoot = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isRoot", "isRoot", reader)
                9 -> {
                    parent = nullableTViewAdapter.fromJson(reader)
                    parent_set = true
                }
            }
        }
        reader.endObject()
        val result: TViewImage
        // Mask equal to 0xffffffbf means focusable was supplied, so no default is needed and the
        // plain constructor is used.
        if (_mask0 == 0xffffffbf.toInt()) {
            result = TViewImage(
                kind ?: throw Util.missingProperty("kind", "kind", reader),
                style,
                views,
                imageContent,
                text,
                styleClass,
                focusable,
                action
            )
        } else {
            // Reflective defaults constructor, looked up once and cached: eight properties, Int
            // mask, marker. Both String slots (text and styleClass) must stay in the same order as
            // the primary constructor.
            val localConstructor: Constructor<TViewImage> = this.constructorRef
                ?: TViewImage::class.java.getDeclaredConstructor(
                    Kind::class.java,
                    TStyleClass::class.java,
                    Array<TView>::class.java,
                    ImageContent::class.java,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaObjectType,
                    Action::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // With focusable absent the mask stays -1 and the constructor default applies; null
            // fills the marker parameter.
            result = localConstructor.newInstance(
                kind ?: throw Util.missingProperty("kind", "kind", reader),
                style,
                views,
                imageContent,
                text,
                styleClass,
                focusable,
                action,
                _mask0,
                null
            )
        }
        // isRoot and parent live outside the constructor, so they are set on the built instance.
        return result.also { instance ->
            instance.isRoot = isRoot ?: instance.isRoot
            // Tracked separately because parent may legitimately be null: explicit null
            // overwrites, absence does not.
            if (parent_set) {
                instance.parent = parent
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: TViewImage?) {
        // Null values are rejected; wrap the adapter with nullSafe() to write null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("kind")
        kindAdapter.toJson(writer, value.kind)
        writer.name("style")
        nullableTStyleClassAdapter.toJson(writer, value.style)
        writer.name("views")
        nullableArrayOfTViewAdapter.toJson(writer, value.views)
        // "content" and "class" are the JSON names for imageContent and styleClass, matching the
        // read options.
        writer.name("content")
        nullableImageContentAdapter.toJson(writer, value.imageContent)
        writer.name("text")
        nullableStringAdapter.toJson(writer, value.text)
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
