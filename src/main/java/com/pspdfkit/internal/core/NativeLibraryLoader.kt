package com.pspdfkit.internal.core

import android.content.Context

import com.getkeepsafe.relinker.ReLinker

/**
 * [NativeLibraryLoader] provides a mechanism for loading native libraries.
 */
internal object NativeLibraryLoader {

    /**
     * Loads specified [libraryName] using [ReLinker].
     */
    fun loadLibrary(context: Context?, libraryName: String) {
        // The version string passed must match the bundled native library version for the load to
        // find the right file.
        ReLinker.loadLibrary(context, libraryName, "2024.7.0")
    }
}
