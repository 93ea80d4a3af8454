package com.pspdfkit.internal.contentediting

import com.pspdfkit.exceptions.PSPDFKitException
import com.pspdfkit.internal.jni.NativeContentEditingResult
import com.pspdfkit.utils.PdfLog
import kotlinx.serialization.DeserializationStrategy

/**
 * Kept short because Android log tags have historically been length-limited.
 */
private const val LOG_TAG = "PSPDF.ContEditingResCon"

/**
 * Simple converter for the JSON conversion result. Can be extended by a class to wrap the
 * result or throw an error based on other details of the [NativeContentEditingResult] object.
 */
internal open class ContentEditingResultConverter<ResultType>(
    private val resultDeserializer: DeserializationStrategy<ResultType>,
    private val onResultConverted: (ResultType, NativeContentEditingResult) -> Unit = { _, _ -> },
) {

    // Logs the error before throwing so the native failure is recorded even if the exception is
    // caught and swallowed.
    fun checkError(result: NativeContentEditingResult) {
        result.error?.let {
            PdfLog.e(LOG_TAG, it.toString())
            throw PSPDFKitException(it.toString())
        }
    }

    // Both null and empty JSON are rejected; the message includes the raw value so the two cases
    // can be told apart in logs.
    open fun checkJSONResult(result: NativeContentEditingResult): String =
        result.jsonData?.takeIf { it.isNotEmpty() } ?: throw PSPDFKitException("ContentEditing - JSON response == ${result.jsonData}")

    // Order matters: the error check runs first, so a failed command reports its native error
    // rather than a JSON failure. The callback runs only after decoding succeeds.
    open fun convertJSONResult(nativeResult: NativeContentEditingResult): ResultType {
        checkError(nativeResult)

        return ContentEditingJson.json
            .decodeFromString(resultDeserializer, checkJSONResult(nativeResult))
            .also { onResultConverted(it, nativeResult) }
    }
}
