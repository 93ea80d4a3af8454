// Stand-in for the PDF SDK's com.pspdfkit.instant.internal.jni.NativeProgressObserver: receives the events of a progress reporter.
package com.pspdfkit.instant.internal.jni;

import androidx.annotation.NonNull;

public abstract class NativeProgressObserver {
    public abstract void onProgress(@NonNull NativeProgressReporter progressReporter);

    public abstract void onSuccess(@NonNull NativeProgressReporter progressReporter);

    public abstract void onCancellation(@NonNull NativeProgressReporter progressReporter);

    public abstract void onError(@NonNull NativeProgressReporter progressReporter, @NonNull NativeInstantError error);
}
