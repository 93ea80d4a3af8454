package com.pspdfkit.internal.contentediting

import com.pspdfkit.internal.jni.NativeContentEditingCommand
import com.pspdfkit.internal.jni.NativeContentEditingResult
import com.pspdfkit.internal.jni.NativeContentEditor
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationStrategy

/**
 * Base for one native content-editing call: the input is encoded to JSON, sent with the command,
 * and the JSON reply is decoded into ResultType.
 */
internal abstract class ContentEditingCommand<InputType, ResultType> {

    open val label: String = ""

    abstract val input: InputType
    abstract val inputSerializer: SerializationStrategy<InputType>
    abstract val command: NativeContentEditingCommand
    abstract val resultDeserializer: DeserializationStrategy<ResultType>

    /**
     * Uses the shared ContentEditingJson instance, so all commands encode with the same settings.
     */
    fun encodeInput(): String {
        return ContentEditingJson.json.encodeToString(inputSerializer, input)
    }

    open fun onResultConverted(result: ResultType, nativeResult: NativeContentEditingResult) {
        // can be used to run code with the final result after conversion
    }

    open fun createResultDecoder(): ResultDecoder<ResultType> = ResultDecoder(resultDeserializer, ::onResultConverted)

    /**
     * Returns the raw native result without checking its error; decodeResult does that check.
     */
    fun execute(editor: NativeContentEditor): NativeContentEditingResult {
        return editor.executeCommand(command, encodeInput())
    }

    /**
     * A new decoder is built on each call, so overriding createResultDecoder changes how every
     * later result is decoded.
     */
    fun decodeResult(nativeResult: NativeContentEditingResult) = createResultDecoder().decodeResult(nativeResult)
}
