@file:JvmName("HttpClientKt")

package be.pellatix.advertising.banner.base.http

import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

internal suspend fun Call.await(): Response = suspendCancellableCoroutine { continuation ->
    enqueue(object : Callback {
        override fun onResponse(call: Call, response: Response) {
            // The response is handed over unread; the caller reads its body.
            continuation.resume(response)
        }

        // Resuming a cancelled continuation would be redundant, since cancellation already ended
        // the coroutine.
        override fun onFailure(call: Call, e: IOException) {
            // Don't bother with resuming the continuation if it is already cancelled.
            if (continuation.isCancelled) return
            continuation.resumeWithException(e)
        }
    })

    // Cancelling the coroutine also cancels the OkHttp call, so the request does not keep running.
    continuation.invokeOnCancellation {
        // Exceptions from cancel are swallowed so cancellation cleanup never throws.
        try {
            cancel()
        } catch (ex: Throwable) {
            //Ignore cancel exception
        }
    }
}
