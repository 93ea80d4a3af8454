// Stand-in for the PDF SDK's base of the text editor's commands on one text block (internal): the command type and its serialized input; called members only.
package com.pspdfkit.internal.contentediting.command

import com.pspdfkit.internal.contentediting.models.TextBlock2
import com.pspdfkit.internal.jni.NativeContentEditingCommand
import com.pspdfkit.utils.Size
import kotlinx.serialization.KSerializer

internal abstract class ContentEditingCommand<InputType>(val textBlock: TextBlock2, val pageSize: Size?) {
    abstract val serializer: KSerializer<InputType>
    abstract val input: InputType
    abstract val commandType: NativeContentEditingCommand
}
