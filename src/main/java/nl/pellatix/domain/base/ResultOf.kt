/*
 * Wraps outcomes in ResultOf and offers helpers to build one, convert from Kotlin's Result,
 * transform either side and read the value. The map and mapError families change only their own
 * side and pass the other side through unchanged. The JvmName functions give Java callers plain
 * static forms of the extensions.
 */
package nl.pellatix.domain.base

/**
 * The outcome of an operation: a [Success] with a value or an [Error] with an error of type [E].
 */
sealed class ResultOf<out T, out E> {

    data class Success<out T>(val value: T) : ResultOf<T, Nothing>()

    data class Error<out E>(val error: E) : ResultOf<Nothing, E>()
}

fun <T> success(value: T): ResultOf<T, Nothing> = ResultOf.Success(value)

@JvmName("toSuccess")
fun <T> T.success(): ResultOf.Success<T> = ResultOf.Success(this)

fun <E> error(error: E): ResultOf<Nothing, E> = ResultOf.Error(error)

/**
 * Runs the block and catches what it throws as the error.
 */
inline fun <T> resultOf(block: () -> T): ResultOf<T, Throwable> = try {
    ResultOf.Success(block())
} catch (e: Throwable) {
    // Every Throwable is caught, including a coroutine's cancellation exception, so a cancelled
    // block also becomes an Error.
    ResultOf.Error(e)
}

fun <T> Result<T>.toResultOf(): ResultOf<T, Throwable> = fold(
    onSuccess = { ResultOf.Success(it) },
    onFailure = { ResultOf.Error(it) },
)

@JvmName("toResultOfFrom")
fun <T> toResultOf(result: Result<T>): ResultOf<T, Throwable> = result.toResultOf()

/**
 * The Error branch returns this as is, because its Nothing value type already fits ResultOf<R, E>.
 */
inline fun <T, E, R> ResultOf<T, E>.map(transform: (T) -> R): ResultOf<R, E> = when (this) {
    is ResultOf.Success -> ResultOf.Success(transform(value))
    is ResultOf.Error -> this
}

inline fun <T, E, F> ResultOf<T, E>.mapError(transform: (E) -> F): ResultOf<T, F> = when (this) {
    is ResultOf.Success -> this
    is ResultOf.Error -> ResultOf.Error(transform(error))
}

suspend fun <T, E, R> ResultOf<T, E>.mapSuspend(transform: suspend (T) -> R): ResultOf<R, E> = when (this) {
    is ResultOf.Success -> ResultOf.Success(transform(value))
    is ResultOf.Error -> this
}

suspend fun <T, E, F> ResultOf<T, E>.mapErrorSuspend(transform: suspend (E) -> F): ResultOf<T, F> = when (this) {
    is ResultOf.Success -> this
    is ResultOf.Error -> ResultOf.Error(transform(error))
}

/**
 * Gives null for any Error and also for a Success that holds null, so those two cases look the
 * same.
 */
fun <T, E> ResultOf<T, E>.getSuccessValueOrNull(): T? = (this as? ResultOf.Success)?.value

@JvmName("getSuccessValueOrNullOf")
fun <T, E> getSuccessValueOrNull(result: ResultOf<T, E>): T? = result.getSuccessValueOrNull()

/**
 * For example, Error(e).successOrElse { 0 } gives 0, while Success(5) gives 5 without calling
 * onError.
 */
inline fun <T, E> ResultOf<T, E>.successOrElse(onError: (E) -> T): T = when (this) {
    is ResultOf.Success -> value
    is ResultOf.Error -> onError(error)
}

fun ResultOf<*, *>.isError(): Boolean = this is ResultOf.Error
