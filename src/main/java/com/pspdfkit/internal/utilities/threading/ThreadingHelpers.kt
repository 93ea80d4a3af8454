@file:JvmName("ThreadingHelpersKt")

package com.pspdfkit.internal.utilities.threading

import android.os.Looper
import java.util.concurrent.Callable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * @return whether calling thread is the UI thread.
 */
fun isUiThread() = Looper.myLooper() == Looper.getMainLooper()

/**
 * Throws an [IllegalStateException] with a message if a calling thread is not UI thread.
 */
fun ensureUiThread(exceptionMessage: String) {
    // Checks looper identity, so a background thread with its own Looper still fails here.
    if (!isUiThread()) {
        throw IllegalStateException(exceptionMessage)
    }
}

/**
 * Throws an [IllegalStateException] with a message if a calling thread is UI thread.
 */
fun ensureBackgroundThread(exceptionMessage: String) {
    if (isUiThread()) {
        throw IllegalStateException(exceptionMessage)
    }
}

/**
 * Runs the given runnable on UI thread. Never blocks.
 */
fun runOnMainThread(runnable: Runnable) {
    // Invoke directly if already on UI thread.
    if (isUiThread()) {
        // Runs synchronously, so the work has finished before this returns.
        runnable.run()
    } else {
        // Otherwise launch it on the main dispatcher.
        CoroutineScope(Dispatchers.Main).launch {
            // Queued on the main dispatcher, and the caller continues without waiting for it.
            runnable.run()
        }
    }
}

/**
 * Runs the given callable on UI thread and returns the result back.
 * This blocks the current thread if current thread is not a UI thread.
 */
fun <Result> runOnMainThread(callable: Callable<Result>) =
    if (isUiThread()) {
        // A null result throws NullPointerException here, so the callable must not return null.
        callable.call()!!
    } else {
        // Blocks the caller until the UI thread runs the callable, so if the UI thread waits on
        // this caller they deadlock.
        runBlocking { withContext(Dispatchers.Main) { callable.call() } }!!
    }
