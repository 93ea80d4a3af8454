package com.pspdfkit.internal.contentediting

import com.pspdfkit.internal.jni.NativeContentEditingResult

internal class ConvertedResult<T>(val convertedJSONResult: T, val nativeResult: NativeContentEditingResult) {
    /**
     * Success depends only on the native error being null, not on the decoded value.
     */
    val isSuccess: Boolean
        get() = nativeResult.error == null
    val isError: Boolean
        get() = !isSuccess
}
