package com.pspdfkit.internal.utilities

import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

fun <T> CoroutineScope.convertToRxSingle(suspendFunction: suspend CoroutineScope.() -> T): Single<T> {
    // The coroutine starts only when the Single is subscribed; each subscription launches its own
    // async in this scope.
    return Single.create { emitter ->
        val deferred = async { suspendFunction() }
        emitter.setCancellable { deferred.cancel() }
        // Cancellation of the scope also completes the deferred with a throwable, so the Single
        // then errors.
        deferred.invokeOnCompletion { throwable ->
            if (throwable != null) {
                emitter.tryOnError(throwable)
            } else {
                emitter.onSuccess(deferred.getCompleted())
            }
        }
    }
}
