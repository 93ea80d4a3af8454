package com.pspdfkit.internal.rendering

import com.pspdfkit.internal.jni.NativeRenderResultError

/**
 * A null render error appears in the message as the text "null".
 */
internal class PageRenderingException(
  private val pageIndex: Int,
  private val renderError: NativeRenderResultError?
) :
  Exception("Error rendering page $pageIndex: ${if (renderError == null) null else renderError.name}")
