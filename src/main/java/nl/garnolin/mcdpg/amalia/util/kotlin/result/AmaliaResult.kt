package nl.garnolin.mcdpg.amalia.util.kotlin.result

/**
 * The outcome of an operation: a [Success] with its value or a [Failure] with its cause.
 */
sealed class AmaliaResult<out T> {
    data class Success<out T>(val value: T) : AmaliaResult<T>()

    data class Failure(val e: Throwable) : AmaliaResult<Nothing>()
}

/**
 * Returns the receiver unchanged, so calls can chain; a Failure skips the block.
 */
inline fun <T : Any> AmaliaResult<T>.applyOnSuccess(block: AmaliaResult.Success<T>.() -> Unit): AmaliaResult<T> {
    when (this) {
        is AmaliaResult.Success -> block(this)
        is AmaliaResult.Failure -> Unit
    }

    return this
}

/**
 * Runs the block with the unwrapped value; nothing happens on Failure.
 */
suspend inline fun <T : Any> AmaliaResult<T>.runSuspendOnSuccess(block: suspend T.() -> Unit) {
    when (this) {
        is AmaliaResult.Success -> block(this.value)
        is AmaliaResult.Failure -> Unit
    }
}

fun <T : Any> AmaliaResult<T>.valueOrNull(): T? {
    return when (this) {
        is AmaliaResult.Success -> this.value
        is AmaliaResult.Failure -> null
    }
}

inline fun <T, R> AmaliaResult<T>.map(transform: (T) -> R): AmaliaResult<R> = when (this) {
    is AmaliaResult.Success -> AmaliaResult.Success(transform(value))
    is AmaliaResult.Failure -> this
}
