package com.pspdfkit.internal.contentediting

import com.pspdfkit.exceptions.PSPDFKitException
import com.pspdfkit.internal.jni.NativeContentEditingResult
import com.pspdfkit.utils.PdfLog
import kotlinx.serialization.DeserializationStrategy

/**
 * The [ResultDecoder] is separate from the [ContentEditingCommand].
 */
internal open class ResultDecoder<ResultType> constructor(private val deserializer: DeserializationStrategy<ResultType>,
    // nothing to do here by default
    private val resultCallback: (ResultType, NativeContentEditingResult) -> Unit = { _, _ -> }) {

    /**
     * Throws if JSON data is missing or empty
     */
    open fun requireJsonData(result: NativeContentEditingResult): String {
        // An empty string is treated the same as null, so both throw below.
        val response = result.jsonData?.takeIf { it.isNotEmpty() }

        if (response == null) {
            throw PSPDFKitException("ContentEditing - JSON response == " + result.jsonData)
        }

        return response
    }

    open fun decodeResult(nativeResult: NativeContentEditingResult): ResultType {
        // The error is checked first, so a failed result throws with the native error rather than
        // with a missing-JSON message.
        checkError(nativeResult)

        // success
        val decodedObject = ContentEditingJson.json.decodeFromString(deserializer, requireJsonData(nativeResult))

        // notify the callback about the decoded result
        resultCallback(decodedObject, nativeResult)

        return decodedObject // return the converted result, not the native one
    }

    /**
     * Throws if the result object contains an error
     */
    fun checkError(result: NativeContentEditingResult): Unit {
        // The error is logged before it is thrown, so it is recorded even if the caller catches
        // the exception.
        result.error?.let { error ->
            PdfLog.e("PSPDF.ContEditingResCon", "${error}")
            throw PSPDFKitException(error.toString())
        }
    }
}
