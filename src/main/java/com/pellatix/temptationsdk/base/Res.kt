/*
 * map and flatMap change only an OK, and mapFailure changes only an Error; the other side passes
 * through unchanged.
 */
package com.pellatix.temptationsdk.base

/**
 * Either a value ([OK]) or an error ([Error]).
 */
sealed class Res<out T, out E> {
    inline fun <R> map(f: (T) -> R): Res<R, E> = when (this) {
        is OK -> OK(f(value))
        is Error -> Error(value)
    }

    inline fun <F> mapFailure(f: (E) -> F): Res<T, F> = when (this) {
        is OK -> OK(value)
        is Error -> Error(f(value))
    }

    /**
     * When f returns an Error, that Error ends the chain.
     */
    inline fun <R> flatMap(f: (T) -> Res<R, @UnsafeVariance E>): Res<R, E> = when (this) {
        is OK -> f(value)
        is Error -> Error(value)
    }
}
