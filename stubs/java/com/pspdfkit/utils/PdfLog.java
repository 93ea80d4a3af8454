// Stand-in for the PDF SDK's com.pspdfkit.utils.PdfLog: formats messages and hands them to the registered loggers.
package com.pspdfkit.utils;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public final class PdfLog {
    public interface Logger {
        boolean isLogged(int priority, @NonNull String tag);

        void onMessage(int priority, @NonNull String tag, @NonNull String message, @Nullable Throwable throwable);
    }

    public interface MessageSupplier {
        String get();
    }

    /**
     * This list only ever holds the LogCatLogger added below, because this stub offers no way to
     * add or remove loggers; the SDK's PdfLog lets callers register and drop their own loggers.
     */
    private static final List<Logger> loggers = new CopyOnWriteArrayList<>();

    static {
        loggers.add(new LogCatLogger());
    }

    private PdfLog() {
    }

    public static void v(@NonNull String tag, @Nullable String message, @Nullable Object... args) { log(Log.VERBOSE, tag, null, message, args); }
    public static void v(@NonNull String tag, @Nullable Throwable t, @Nullable String message, @Nullable Object... args) { log(Log.VERBOSE, tag, t, message, args); }
    public static void v(@NonNull String tag, @NonNull MessageSupplier message) { log(Log.VERBOSE, tag, message); }
    public static void d(@NonNull String tag, @Nullable String message, @Nullable Object... args) { log(Log.DEBUG, tag, null, message, args); }
    public static void d(@NonNull String tag, @Nullable Throwable t, @Nullable String message, @Nullable Object... args) { log(Log.DEBUG, tag, t, message, args); }
    public static void d(@NonNull String tag, @NonNull MessageSupplier message) { log(Log.DEBUG, tag, message); }
    public static void i(@NonNull String tag, @Nullable String message, @Nullable Object... args) { log(Log.INFO, tag, null, message, args); }
    public static void i(@NonNull String tag, @Nullable Throwable t, @Nullable String message, @Nullable Object... args) { log(Log.INFO, tag, t, message, args); }
    public static void w(@NonNull String tag, @Nullable String message, @Nullable Object... args) { log(Log.WARN, tag, null, message, args); }
    public static void w(@NonNull String tag, @Nullable Throwable t, @Nullable String message, @Nullable Object... args) { log(Log.WARN, tag, t, message, args); }
    public static void e(@NonNull String tag, @Nullable String message, @Nullable Object... args) { log(Log.ERROR, tag, null, message, args); }
    public static void e(@NonNull String tag, @Nullable Throwable t, @Nullable String message, @Nullable Object... args) { log(Log.ERROR, tag, t, message, args); }

    private static void log(int priority, String tag, MessageSupplier message) {
        for (Logger logger : loggers) {
            if (logger.isLogged(priority, tag)) {
                logger.onMessage(priority, tag, String.valueOf(message.get()), null);
            }
        }
    }

    private static void log(int priority, String tag, Throwable t, String message, Object... args) {
        for (Logger logger : loggers) {
            if (logger.isLogged(priority, tag)) {
                String text = message == null ? "" : args == null || args.length == 0 ? message : String.format(Locale.US, message, args);
                logger.onMessage(priority, tag, text, t);
            }
        }
    }
}
