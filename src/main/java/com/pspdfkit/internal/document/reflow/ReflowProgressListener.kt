package com.pspdfkit.internal.document.reflow

/**
 * The native reflow processor calls back through this interface to report progress and ask whether
 * to stop.
 */
internal interface ReflowProgressListener {

    fun progress(currentPage: Int, totalPages: Int)

    fun isCanceled(): Boolean
}
