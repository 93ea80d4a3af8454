package com.pspdfkit.internal.utilities.logging;

import android.util.Log;

import androidx.annotation.NonNull;

import com.pspdfkit.utils.LogCatLogger;

public class MinLevelLogCatLogger extends LogCatLogger {

    /**
     * Lets only INFO and above through, on top of whatever the base logger already filters.
     */
    @Override
    public final boolean isLogged(int priority, @NonNull String tag) {
        return super.isLogged(priority, tag) && priority >= Log.INFO;
    }
}
