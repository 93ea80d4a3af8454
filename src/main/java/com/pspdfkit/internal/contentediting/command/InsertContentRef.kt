package com.pspdfkit.internal.contentediting.command

import com.pspdfkit.internal.contentediting.customserializer.UUIDSerializer
import com.pspdfkit.internal.contentediting.models.ContentRef
import com.pspdfkit.internal.contentediting.models.ExternalControlState
import com.pspdfkit.internal.contentediting.models.TextBlock2
import com.pspdfkit.internal.contentediting.models.TextRange
import com.pspdfkit.internal.jni.NativeContentEditingCommand
import com.pspdfkit.utils.Size
import java.util.UUID
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * The InsertContentRef command inserts a reference to content of a source text block
 * into the destination text block.
 */
internal class InsertContentRef private constructor(
    destTextBlock:TextBlock2,
    pageSize: Size?,
    insertAtCluster: Int?,
    srcTextBlockId: UUID,
    srcVersion: UInt,
    srcRange: TextRange?
) : ContentEditingCommand<InsertContentRef.Input>(destTextBlock, pageSize) {


    /**
     * Serialized as the command's input payload; the field names and the nullable cursor form the
     * wire shape read for INSERT_CONTENT_REF, so renaming fields changes what is sent.
     */
    @Serializable
    class Input(
        /** The UUID of the text block that the command is executed on.  */
        @Serializable(with = UUIDSerializer::class)
        private val textBlockId: UUID,
        /** The external control state of the text block.  */
        private val externalControlState: ExternalControlState,
        /** Reference to the source content that is inserted.  */
        private val contentRef: ContentRef,
        /** A cursor is set for insert commands.  */
        private val cursor: Int? = null
    )

    override val serializer: KSerializer<Input> = Input.serializer()
    /**
     * Built once at construction, so the block's id and external control state are captured as
     * they stand now; later changes to destTextBlock are not reflected in this command.
     */
    override val input: Input =
        Input(destTextBlock.id, destTextBlock.externalControlState,
            ContentRef(srcTextBlockId, srcVersion, srcRange),
            insertAtCluster)
    /**
     * Selects which native command consumes the serialized Input; it must stay paired with the
     * Input shape above.
     */
    override val commandType: NativeContentEditingCommand
        get() = NativeContentEditingCommand.INSERT_CONTENT_REF
}
