@file:JvmName("RxUtilsKt")

package com.pspdfkit.internal.utilities.threading

import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Action

@JvmOverloads
internal fun Disposable?.disposeSafely(onDispose: Action? = null): Disposable? {
    // Null and already-disposed receivers are skipped, so onDispose runs at most once per live
    // disposable.
    if (this != null && !isDisposed) {
        dispose()
        onDispose?.run()
    }
    // Always null, so callers can write `d = d.disposeSafely()` to drop their reference.
    return null
}

internal fun <T> T?.toMaybe(): Maybe<T> = if (this != null) Maybe.just(this) else Maybe.empty()
