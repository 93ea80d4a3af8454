package com.pspdfkit.internal.document.reflow

import com.pspdfkit.internal.jni.NativeReflowProcessorDelegate

internal class ListenerReflowDelegate(private val listener: ReflowProgressListener?) : NativeReflowProcessorDelegate() {

    override fun isCanceled(): Boolean {
        // Without a listener, processing is never canceled.
        return listener?.isCanceled() ?: false
    }

    override fun progress(currentPage: Int, totalPages: Int) {
        // Progress is dropped when no listener is set.
        listener?.progress(currentPage, totalPages)
    }
}
