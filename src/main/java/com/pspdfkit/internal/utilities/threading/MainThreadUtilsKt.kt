@file:JvmName("MainThreadUtilsKt")

package com.pspdfkit.internal.utilities.threading

import android.os.Looper
import java.util.concurrent.Callable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * @return True if the current thread is the main thread.
 */
internal val isMainThread get() = Looper.myLooper() == Looper.getMainLooper()

/**
 * Used to enforce main-thread invariants in methods that access UI or UI-connected code.
 * @throws IllegalStateException if the current thread is not the main thread.
 */
internal fun requireMainThread(exceptionMessage: String) =
    check(isMainThread) { exceptionMessage }

/**
 * Used to enforce background-thread invariants.
 * @throws IllegalStateException if the current thread is the main thread.
 */
internal fun requireBackgroundThread(exceptionMessage: String) =
    check(!isMainThread) { exceptionMessage }

/**
 * Executes the given [Callable] on the main thread. If already called from it, the [Callable] is
 * executed immediately.
 */
internal fun <Result : Any> callOnMainThread(callable: Callable<Result>): Result =
    if (isMainThread) {
        // Runs inline on the main thread, since blocking on Dispatchers.Main from there would
        // deadlock.
        callable.call()
    } else {
        // We shall not call this from the main thread.
        @Suppress("BlockingMethodInNonBlockingContext")
        runBlocking {
            withContext(Dispatchers.Main) {
                callable.call()
            }
        }
    }
