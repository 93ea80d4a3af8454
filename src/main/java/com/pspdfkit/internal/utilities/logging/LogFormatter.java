package com.pspdfkit.internal.utilities.logging;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Locale;

public class LogFormatter {

    @NonNull
    public static String format(@NonNull String format, @NonNull Object... objects) {
        return String.format(Locale.getDefault(), format, objects);
    }

    /**
     * With no message, only the throwable's stack trace is returned. Arguments are formatted only
     * when there are some, so a message holding a bare percent sign still works without them.
     */
    @NonNull
    public static String formatMessage(@Nullable Throwable ex, @Nullable String msg, @NonNull Object[] objects) {
        String message;
        if (msg != null) {
            if (objects.length > 0) {
                message = format(msg, objects);
            } else {
                message = msg;
            }

            if (ex != null) {
                message += '\n' + Log.getStackTraceString(ex);
            }
        } else {
            message = Log.getStackTraceString(ex);
        }
        return message;
    }
}
