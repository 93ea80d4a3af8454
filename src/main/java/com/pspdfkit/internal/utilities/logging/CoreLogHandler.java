package com.pspdfkit.internal.utilities.logging;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.internal.jni.NativeLoggingLevel;
import com.pspdfkit.internal.jni.NativePlatformLogger;
import com.pspdfkit.utils.PdfLog;

/**
 * Will print logs produced by native core code.
 */
public class CoreLogHandler extends NativePlatformLogger {

    private final String tag = "PSPDF.CoreLogHandler";

    /**
     * A null tag falls back to this class's tag. ERROR and CRITICAL both go out as errors, TRACE
     * goes out as verbose.
     */
    @Override
    public void log(@NonNull NativeLoggingLevel level, @Nullable String tag, @Nullable String message) {
        if (tag == null) {
            tag = this.tag;
        }

        switch (level) {
            case TRACE:
                PdfLog.v(tag, message);
                break;

            case DEBUG:
                PdfLog.d(tag, message);
                break;

            case INFO:
                PdfLog.i(tag, message);
                break;

            case WARN:
                PdfLog.w(tag, message);
                break;

            case ERROR:
            case CRITICAL:
                PdfLog.e(tag, message);
                break;
        }
    }
}
