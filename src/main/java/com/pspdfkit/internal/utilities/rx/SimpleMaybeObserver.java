package com.pspdfkit.internal.utilities.rx;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.observers.DisposableMaybeObserver;

/**
 * Every callback is left abstract, so subclasses must handle success, error and completion
 * themselves.
 */
public abstract class SimpleMaybeObserver<T> extends DisposableMaybeObserver<T> {

    private final String logTag = "PSPDF.SimMaybeObserver";

    @Override
    public abstract void onSuccess(@NonNull T resultValue);

    @Override
    public abstract void onError(@NonNull Throwable e);

    @Override
    public abstract void onComplete();
}
