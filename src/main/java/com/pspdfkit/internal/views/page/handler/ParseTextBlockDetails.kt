package com.pspdfkit.internal.views.page.handler

import com.pspdfkit.internal.jni.NativeContentEditingResult
import com.pspdfkit.utils.Size
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn

private suspend fun ContentEditingModeHandler.parseTextBlockDetails(
    pageSize: Size,
    nativeContentEditingResult: NativeContentEditingResult
) {
    // Parsing runs on Default, while collection stays in the caller's context; errors are logged
    // and leave textBlocks unchanged.
    this.parseTextBlockDetailsFlow(pageSize, nativeContentEditingResult)
        .flowOn(Dispatchers.Default)
        .catch { logParseTextBlockDetailsError(it) }
        .collect(ParseTextBlockDetailsCollector(this))
}
