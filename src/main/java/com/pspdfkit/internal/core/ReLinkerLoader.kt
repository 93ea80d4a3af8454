package com.pspdfkit.internal.core

import android.content.Context

import com.getkeepsafe.relinker.ReLinker

/**
 *  A wrapper class that wraps ReLinker for loading native libraries.
 */
internal object ReLinkerLoader {

    private const val LOG_TAG = "PSPDF.ReLinkerLoader"

    fun loadLibrary(context: Context?, libraryName: String) {
        // The third argument is a version string that ReLinker uses to pick which copy of the
        // library to load.
        ReLinker.loadLibrary(context, libraryName, "2024.6.1")
    }

    /** A ReLinker logger that discards all messages. */
    class Logger : ReLinker.Logger {
        /**
         * Empty on purpose, so ReLinker's output is dropped.
         */
        override fun log(message: String) {}
    }
}
