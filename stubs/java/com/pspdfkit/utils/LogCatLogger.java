// Stand-in for the PDF SDK's com.pspdfkit.utils.LogCatLogger: a PdfLog.Logger that writes to android.util.Log.
package com.pspdfkit.utils;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LogCatLogger implements PdfLog.Logger {
    @Override
    public boolean isLogged(int priority, @NonNull String tag) {
        return true;
    }

    @Override
    public void onMessage(int priority, @NonNull String tag, @NonNull String message, @Nullable Throwable throwable) {
        Log.println(priority, tag, throwable == null ? message : message + '\n' + Log.getStackTraceString(throwable));
    }
}
