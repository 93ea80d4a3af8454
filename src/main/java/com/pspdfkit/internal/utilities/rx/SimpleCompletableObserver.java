package com.pspdfkit.internal.utilities.rx;

import com.pspdfkit.utils.PdfLog;

import io.reactivex.rxjava3.observers.DisposableCompletableObserver;

public class SimpleCompletableObserver extends DisposableCompletableObserver {

    private final String LOG_TAG = "PSPDF.SimpCompObserver";

    /**
     * Errors are only logged, so a failed completable does not reach the global error handler.
     */
    @Override
    public void onError(Throwable e) {
        PdfLog.e(LOG_TAG, e, "Exception in observer!");
    }

    @Override
    public void onComplete() {
    }
}
