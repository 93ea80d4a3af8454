package be.garnolin.privacy.privacygatesdk

import android.util.Log
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Shared handler for coroutines elsewhere in the package; it logs and swallows, so the failed
 * coroutine ends with no result to its caller.
 */
val exceptionHandler: CoroutineExceptionHandler = object : CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler) {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Log.e("PRIVACY_GATE_SDK", "Uncaught exception in coroutine", exception)
    }
}
