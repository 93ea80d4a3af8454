package com.pellatix.temptationsdk.base

import android.content.Context
import android.content.res.Resources
import android.util.DisplayMetrics

import com.pellatix.temptationsdk.data.model.SdkErrorType
import com.pellatix.temptationsdk.data.network.Call
import com.pellatix.temptationsdk.data.network.Callback
import com.pellatix.temptationsdk.data.network.Failure
import com.pellatix.temptationsdk.data.network.HttpException
import com.pellatix.temptationsdk.data.network.Mappable
import com.pellatix.temptationsdk.data.network.Result
import com.pellatix.temptationsdk.data.network.Success
import com.pellatix.temptationsdk.data.network.TmsResponse

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Call callback if value is not null.
 */
fun <T, R> ifNotNull(input: T?, callback: (T) -> R) = input?.run(callback)

/**
 * Call callback without arguments if value is not null.
 */
inline fun <T> T?.notNull(f: T.() -> Unit) {
    if (this != null) f()
}

/**
 * Suspends until the enqueued call reports back. A response with a body resumes with Success. Any
 * other outcome, including a null response or one with no body, resumes with a parse-error Failure.
 */
suspend inline fun <T : Mappable<V>, V> Call<T>.getResult(): Result<T> =
    suspendCoroutine { continuation ->
        enqueue(object: Callback<T> {
            override fun onResponse(call: Call<T>?, response: TmsResponse<T>?) {
                val body = response?.body()
                if (body != null) {
                    continuation.resume(Success(body))
                } else {
                    continuation.resume(Failure(
                            HttpException(SdkErrorType.PARSE_RESPONSE_ERROR, "")
                    ))
                }
            }

            // The Failure may carry a null Throwable, and onError and onScopedError then skip
            // their action.
            override fun onFailure(call: Call<T>?, t: Throwable?) {
                continuation.resume(Failure(
                        t
                ))
            }
        })

    }

inline fun <T> Result<T>.onSuccess(action: (value: T) -> Unit): Result<T> {
    if (this is Success) {
        action(data)
    }
    return this
}

/**
 * Success data is copied to a local first so the launched coroutine captures the value rather than
 * the receiver. The action runs later on the scope, not before this returns.
 */
inline fun <T> Result<T>.onScopedSuccess(scope: CoroutineScope, crossinline action: (value: T) -> Unit): Result<T> {
    if (this is Success) {
        val responseData = data
        scope.launch { action(responseData) }
    }
    return this
}

/**
 * Unlike onScopedSuccess, this returns Unit, so it must end a chain.
 */
inline fun <T> Result<T>.onScopedError(scope: CoroutineScope, crossinline action: (Throwable) -> Unit) {
    if (this is Failure) {
        error?.let {
            scope.launch { action(it) }
        }
    }
}

fun <T> Result<T>.onError(action: (Throwable) -> Unit) {
    if (this is Failure) {
        error?.let { action(it) }
    }
}

/**
 * A Failure is passed through unchanged, since it carries no value of the old type.
 */
inline fun <T, R> Result<T>.mapOnSuccess(map: (value: T) -> R): Result<R> {
    return when(this) {
        is Success -> Success(map(data))
        is Failure -> this
    }


}

/**
 * The result is truncated toward zero, so at density 2.625, 10 becomes 26.
 */
val Int.toPx: Int get() = (this * Resources.getSystem().displayMetrics.density).toInt()
val Int.toDp: Int get() = (this / Resources.getSystem().displayMetrics.density).toInt()

/**
 * Densities between buckets are grouped with the bucket they round into. For example 420 maps to
 * "xxhdpi". Any value not listed gives null.
 */
val Int.deviceDensityString: String?
    get() {
        return when (this) {
            DisplayMetrics.DENSITY_LOW -> "ldpi"
            DisplayMetrics.DENSITY_MEDIUM -> "mdpi"
            DisplayMetrics.DENSITY_TV, DisplayMetrics.DENSITY_HIGH -> "hdpi"
            DisplayMetrics.DENSITY_260, DisplayMetrics.DENSITY_280, DisplayMetrics.DENSITY_300, DisplayMetrics.DENSITY_XHIGH -> "xhdpi"
            DisplayMetrics.DENSITY_340, DisplayMetrics.DENSITY_360, DisplayMetrics.DENSITY_400, DisplayMetrics.DENSITY_420, DisplayMetrics.DENSITY_440, DisplayMetrics.DENSITY_XXHIGH -> "xxhdpi"
            DisplayMetrics.DENSITY_560, DisplayMetrics.DENSITY_XXXHIGH -> "xxxhdpi"
            else -> null
        }
    }

/**
 * This maps only the canonical bucket for each name, so 420 converted to a string and back gives
 * 480.
 */
val String.deviceDensityInt: Int?
        get() {
        return when (this) {
            "ldpi" ->  DisplayMetrics.DENSITY_LOW
            "mdpi" ->  DisplayMetrics.DENSITY_MEDIUM
            "hdpi" ->  DisplayMetrics.DENSITY_HIGH
            "xhdpi" ->  DisplayMetrics.DENSITY_XHIGH
            "xxhdpi" ->  DisplayMetrics.DENSITY_XXHIGH
            "xxxhdpi" ->  DisplayMetrics.DENSITY_XXXHIGH
            else -> null
        }
    }
fun Context?.deviceDensity(): Int? {
    return this?.displayMetrics()?.densityDpi
}

val Context?.dynamicDeviceDensity: String? get() {
    return this?.deviceDensity()?.deviceDensityString
}

val Context?.screenWidth: Int?  get() {
    return this?.displayMetrics()?.widthPixels
}

val Context?.screenHeight: Int?  get() {
    return this?.displayMetrics()?.heightPixels
}

fun Context?.displayMetrics() = this?.let { this.resources?.displayMetrics }

@Suppress("SameParameterValue")
inline fun <T> T.sync(lock: Any, block: () -> T): T = this ?: synchronized(lock) {
    block()
}
