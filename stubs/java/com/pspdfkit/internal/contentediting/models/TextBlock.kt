// Stand-in for the PDF SDK's content editing text block model (internal): a text block of a page, its layout state and the update info the editor returns; called members only.
package com.pspdfkit.internal.contentediting.models

import com.pspdfkit.internal.contentediting.customserializer.UUIDSerializer
import com.pspdfkit.utils.Size
import java.util.UUID
import kotlinx.serialization.Serializable

/** Layout of a text block: where it is anchored, how it is aligned and how wide it may grow. */
internal abstract class TextBlockStateBase {
    abstract var anchor: Vec2
    abstract var alignment: Alignment
    abstract var maxWidth: Float?
}

@Serializable
internal class TextBlockState(
    override var anchor: Vec2,
    override var alignment: Alignment = Alignment.BEGIN,
    override var maxWidth: Float? = null,
    var lineSpacingFactor: Float? = null,
) : TextBlockStateBase()

/** Offset of the text from the anchor and size of the text. */
@Serializable
internal class ContentRect(val offset: Vec2, val size: Vec2)

/** A range of clusters, end exclusive. */
@Serializable
internal class ClusterRange(val begin: Int, val end: Int)

@Serializable
internal class UpdateInfo(
    override val text: String = "",
    override val contentRect: ContentRect,
    override val maxCharWidth: Float = 0f,
    val version: Int = 0,
    val selection: SelectionRange? = null,
    val cursor: Cursor? = null,
) : UpdateInfoBase()

@Serializable
internal class TextBlock(
    @Serializable(with = UUIDSerializer::class)
    override val id: UUID,
    override var updateInfo: UpdateInfo,
    override val state: TextBlockState,
) : TextBlockBase() {

    /** This stand-in keeps one cluster per character. */
    fun characterIndexToCluster(index: Int): Int = index

    fun updateStyle(updateInfo: UpdateInfo) {
        this.updateInfo = updateInfo
    }

    fun setNewUpdateInfo(updateInfo: UpdateInfo, pageSize: Size?) {
        this.updateInfo = updateInfo
        calculatePageRectFromInstantJsonCoordinates(pageSize)
    }

    fun moveAnchorTo(anchor: Vec2) {
        state.anchor = anchor
        calculatePageRectFromInstantJsonCoordinates(null)
    }

    fun getModifiedExternalControlState(
        alignment: Alignment? = state.alignment,
        lineSpacingFactor: Float? = state.lineSpacingFactor,
        width: Float? = state.maxWidth,
    ) = ExternalControlState(alignment, lineSpacingFactor, width)
}

/** A font family the editor can use, with its faces. */
internal class FaceListEntry(val faceName: String, val faces: List<Face>) {
    class Face(val displayName: String)
}
