// Stand-in for the PDF SDK's com.pspdfkit.instant.internal.jni.NativeProgressReporter: progress of a
// native Instant operation, told to its observers.
package com.pspdfkit.instant.internal.jni;

import androidx.annotation.NonNull;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class NativeProgressReporter {
    @NonNull private final List<NativeProgressObserver> observers = new CopyOnWriteArrayList<>();
    /**
     * Progress never moves from 0 here and only cancel ends the operation, whereas the native
     * reporter is driven by the running operation.
     */
    private double currentProgress;
    private boolean inFinalState;
    private boolean cancelled;

    public void addObserver(@NonNull NativeProgressObserver observer) { observers.add(observer); }
    public void removeObserver(@NonNull NativeProgressObserver observer) { observers.remove(observer); }
    public double getCurrentProgress() { return currentProgress; }
    public boolean isInFinalState() { return inFinalState; }

    public void cancel() {
        if (cancelled || inFinalState) return;
        cancelled = true;
        inFinalState = true;
        for (NativeProgressObserver observer : observers) observer.onCancellation(this);
    }
}
