package com.pspdfkit.internal.utilities.logging;

import android.util.Log;

import androidx.annotation.NonNull;

import com.pspdfkit.utils.LogCatLogger;

/**
 * The default PSPDFKit debug {@link LogCatLogger} implementation. Logs only issues of DEBUG or higher priority.
 */
public class DefaultDebugLogger extends LogCatLogger {

    @Override
    public final boolean isLogged(final int priority, @NonNull final String tag) {
        // Both conditions must hold: the base logger has to accept the priority, and VERBOSE
        // messages are always dropped.
        return super.isLogged(priority, tag) && priority >= Log.DEBUG;
    }
}
