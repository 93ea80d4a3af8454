@file:JvmName("RxJavaUtils")

package com.pspdfkit.internal.utilities.threading

import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Action

@JvmOverloads
fun Disposable?.safelyDispose(onDispose: Action? = null): Disposable? {
    // Null or already disposed input skips both dispose and the callback, so onDispose runs at
    // most once.
    if (null != this && !this.isDisposed) {
        this.dispose()
        onDispose?.run()
    }

    // Always returns null so callers can write field = field.safelyDispose() to clear the
    // reference.
    return null
}

fun Disposable.addTo(compositeDisposable: CompositeDisposable): Disposable {
    compositeDisposable.add(this)
    return this
}

/**
 * A null value gives an empty Maybe, since RxJava does not allow null items.
 */
fun <T> maybeOfNullable(value: T?): Maybe<T> {
    return if (null != value) Maybe.just(value) else Maybe.empty()
}
