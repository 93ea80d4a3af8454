// Stand-in for the PDF SDK's com.pspdfkit.instant.internal.jni.NativeProgressReporterResult: a
// started operation's progress reporter, or the error that kept it from starting.
package com.pspdfkit.instant.internal.jni;

import androidx.annotation.Nullable;

public class NativeProgressReporterResult {
    @Nullable private final NativeProgressReporter value;
    @Nullable private final NativeInstantError error;

    private NativeProgressReporterResult(@Nullable NativeProgressReporter value, @Nullable NativeInstantError error) {
        this.value = value;
        this.error = error;
    }

    public static NativeProgressReporterResult ofValue(NativeProgressReporter value) { return new NativeProgressReporterResult(value, null); }
    public static NativeProgressReporterResult ofError(NativeInstantError error) { return new NativeProgressReporterResult(null, error); }

    public boolean isError() { return error != null; }
    public NativeProgressReporter value() { return value; }
    public NativeInstantError error() { return error; }
}
