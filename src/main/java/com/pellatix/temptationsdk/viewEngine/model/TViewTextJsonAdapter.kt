package com.pellatix.temptationsdk.viewEngine.model

import com.pellatix.temptationsdk.data.model.Action
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Reads and writes TViewText as one JSON object, with "class" holding styleClass and "content"
 * holding textContent.
 */
class TViewTextJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TViewText>() {
    /**
     * The index of each name here is the branch number in fromJson, so reordering this list needs
     * the when branches renumbered to match.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "kind",
            "style",
            "views",
            "text",
            "checks",
            "content",
            "class",
            "focusable",
            "action",
            "isRoot",
            "parent",
        )

    private val kindAdapter: JsonAdapter<Kind> =
        moshi.adapter(
            Kind::class.java,
            emptySet(),
            "kind",
        )

    private val styleClassAdapter: JsonAdapter<TStyleClass?> =
        moshi.adapter(
            TStyleClass::class.java,
            emptySet(),
            "style",
        )

    private val viewsAdapter: JsonAdapter<Array<TView>?> =
        moshi.adapter(
            Types.arrayOf(
                TView::class.java,
            ),
            emptySet(),
            "views",
        )

    /**
     * One nullable String adapter serves "text", "checks" and "class"; the "text" label only shows
     * up in error messages.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "text",
        )

    private val textContentAdapter: JsonAdapter<TextContent?> =
        moshi.adapter(
            TextContent::class.java,
            emptySet(),
            "textContent",
        )

    private val focusableAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaObjectType,
            emptySet(),
            "focusable",
        )

    private val actionAdapter: JsonAdapter<Action?> =
        moshi.adapter(
            Action::class.java,
            emptySet(),
            "action",
        )

    /**
     * Unlike focusableAdapter this is non-null, so an explicit JSON null for "isRoot" throws
     * rather than reading as absent.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.java,
            emptySet(),
            "isRoot",
        )

    private val viewAdapter: JsonAdapter<TView?> =
        moshi.adapter(
            TView::class.java,
            emptySet(),
            "parent",
        )

    override fun toString(): String =
        buildString(31) {
            append("GeneratedJsonAdapter(")
            append("TViewText")
            append(')')
        }

    override fun fromJson(reader: JsonReader): TViewText {
        var kind: Kind? = null
        var style: TStyleClass? = null
        var views: Array<TView>? = null
        var text: String? = null
        var checks: String? = null
        var content: TextContent? = null
        var clazz: String? = null
        var focusable: Boolean? = null
        // Tracks presence apart from value, so an explicit "focusable": null still reaches the
        // constructor as null instead of its default.
        var focusableSet = false
        var action: Action? = null
        var isRoot: Boolean? = null
        var parent: TView? = null
        var parent_set = false

        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown names give -1 and are skipped with their values, so extra fields in the
            // payload are ignored.
            when (reader.selectName(options)) {
                // A JSON null for "kind" fails here; a missing "kind" fails later through
                // missingProperty.
                0 ->
                    kind =
                        kindAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "kind",
                            "kind",
                            reader,
                        )

                1 -> style = styleClassAdapter.fromJson(reader)
                2 -> views = viewsAdapter.fromJson(reader)
                3 -> text = stringAdapter.fromJson(reader)
                4 -> checks = stringAdapter.fromJson(reader)
                5 -> content = textContentAdapter.fromJson(reader)
                6 -> clazz = stringAdapter.fromJson(reader)
                7 -> {
                    focusable = focusableAdapter.fromJson(reader)
                    focusableSet = true
                }
                8 -> action = actionAdapter.fromJson(reader)
                9 ->
                    isRoot =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "isRoot",
                            "isRoot",
                            reader,
                        )

                // parent_set lets an explicit null overwrite parent, while an absent key keeps
                // whatever the constructor set.
                10 -> {
                    parent = viewAdapter.fromJson(reader)
                    parent_set = true
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Two calls are needed because passing null would override the constructor's default for
        // focusable.
        val result =
            if (focusableSet) {
                TViewText(
                    kind = kind ?: throw Util.missingProperty("kind", "kind", reader),
                    style = style,
                    views = views,
                    text = text,
                    checks = checks,
                    textContent = content,
                    styleClass = clazz,
                    focusable = focusable,
                    action = action,
                )
            } else {
                // "focusable" was absent, so the constructor's default applies
                TViewText(
                    kind = kind ?: throw Util.missingProperty("kind", "kind", reader),
                    style = style,
                    views = views,
                    text = text,
                    checks = checks,
                    textContent = content,
                    styleClass = clazz,
                    action = action,
                )
            }
        // isRoot and parent are set after construction, so they are read-write members rather than
        // constructor parameters; a missing isRoot keeps the current value.
        return result.apply {
            this.isRoot = isRoot ?: this.isRoot
            if (parent_set) this.parent = parent
        }
    }

    /**
     * Writes every property, nulls included, so output always carries all eleven keys.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: TViewText?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("kind")
        kindAdapter.toJson(writer, value_.kind)
        writer.name("style")
        styleClassAdapter.toJson(writer, value_.style)
        writer.name("views")
        viewsAdapter.toJson(writer, value_.views)
        writer.name("text")
        stringAdapter.toJson(writer, value_.text)
        writer.name("checks")
        stringAdapter.toJson(writer, value_.checks)
        writer.name("content")
        textContentAdapter.toJson(writer, value_.textContent)
        writer.name("class")
        stringAdapter.toJson(writer, value_.styleClass)
        writer.name("focusable")
        focusableAdapter.toJson(writer, value_.focusable)
        writer.name("action")
        actionAdapter.toJson(writer, value_.action)
        writer.name("isRoot")
        // parent is a full TView, so writing a tree where a child's parent points back to an
        // ancestor nests that ancestor again inside the child.
        booleanAdapter.toJson(writer, value_.isRoot)
        writer.name("parent")
        viewAdapter.toJson(writer, value_.parent)
        writer.endObject()
    }
}
