package com.pspdfkit.internal.contentediting

import com.pspdfkit.internal.jni.NativeContentEditingResult

/** Result class for content editing operations. */
internal class ContentEditingResult<T>(val convertedJSONResult: T, val nativeResult: NativeContentEditingResult) {
    /**
     * Success is decided only by the native error being null; convertedJSONResult is not
     * inspected.
     */
    fun isSuccess(): Boolean = nativeResult.error == null

    fun isError(): Boolean = !isSuccess()
}
