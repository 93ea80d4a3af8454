package com.pspdfkit.internal.utilities.rx;

import com.pspdfkit.utils.PdfLog;

import io.reactivex.rxjava3.observers.DisposableSingleObserver;

public class SimpleSingleObserver<T> extends DisposableSingleObserver<T> {

    private final String LOG_TAG = "PSPDF.SimpSingObserver";

    /**
     * Results are ignored and errors are only logged; subclasses override what they need.
     */
    @Override
    public void onSuccess(T value) {
    }

    @Override
    public void onError(Throwable e) {
        PdfLog.e(LOG_TAG, e, "Exception in observer!");
    }
}
