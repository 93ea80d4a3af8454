// Stand-in for the PDF SDK's content editing text block model of the text editor (internal): a text block and the edit state the editor returns for it; called members only.
package com.pspdfkit.internal.contentediting.models

import com.pspdfkit.internal.contentediting.customserializer.UUIDSerializer
import java.util.UUID
import kotlinx.serialization.Serializable

/** A range of text, end exclusive. */
@Serializable
internal class TextRange(val start: Int, val end: Int)

/** Reference to content of a text block at one version, optionally a range of it. */
@Serializable
internal class ContentRef(
    @Serializable(with = UUIDSerializer::class)
    val textBlockId: UUID,
    val version: UInt,
    val range: TextRange?,
)

/** Edit state of a text block as returned by the editor. */
@Serializable
internal class TextBlockEdit(
    val text: String = "",
    val version: Int = 0,
    val selectionInfo: SelectionRange? = null,
    val cursor: Cursor? = null,
    val minWidth: Float = 0f,
) {
    val selection: SelectionRange?
        get() = selectionInfo
}

@Serializable
internal class TextBlock2(
    @Serializable(with = UUIDSerializer::class)
    val id: UUID,
    var textBlockEdit: TextBlockEdit,
    val externalControlState: ExternalControlState = ExternalControlState(),
) {
    val state: TextBlockEdit
        get() = textBlockEdit

    val text: String
        get() = textBlockEdit.text

    /** This stand-in keeps one cluster per character. */
    fun toClusterIndex(index: Int): Int = index

    fun applyEdit(edit: TextBlockEdit) {
        textBlockEdit = edit
    }
}
