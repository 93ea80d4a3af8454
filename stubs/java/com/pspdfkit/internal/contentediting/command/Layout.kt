// Stand-in for the PDF SDK's content editing Layout command (internal): sends a text block's external control state and takes the returned update info into the block.
package com.pspdfkit.internal.contentediting.command

import com.pspdfkit.internal.contentediting.ContentEditingCommand
import com.pspdfkit.internal.contentediting.customserializer.UUIDSerializer
import com.pspdfkit.internal.contentediting.models.ExternalControlState
import com.pspdfkit.internal.contentediting.models.TextBlock
import com.pspdfkit.internal.contentediting.models.UpdateInfo
import com.pspdfkit.internal.jni.NativeContentEditingCommand
import com.pspdfkit.internal.jni.NativeContentEditingResult
import com.pspdfkit.utils.Size
import java.util.UUID
import kotlinx.serialization.Serializable

internal abstract class Layout(
    val textBlock: TextBlock,
    private val pageSize: Size?,
    externalControlStateTransform: ExternalControlState,
) : ContentEditingCommand<Layout.Input, UpdateInfo>() {

    @Serializable
    class Input(
        @Serializable(with = UUIDSerializer::class)
        val textBlockId: UUID,
        val externalControlState: ExternalControlState,
    )

    override val input = Input(textBlock.id, externalControlStateTransform)
    override val inputSerializer = Input.serializer()
    override val command = NativeContentEditingCommand.LAYOUT
    override val resultDeserializer = UpdateInfo.serializer()

    override fun onResultConverted(result: UpdateInfo, nativeResult: NativeContentEditingResult) {
        textBlock.setNewUpdateInfo(result, pageSize)
    }
}
