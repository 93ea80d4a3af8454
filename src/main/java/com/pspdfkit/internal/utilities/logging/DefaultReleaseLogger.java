package com.pspdfkit.internal.utilities.logging;

import android.util.Log;

import androidx.annotation.NonNull;

import com.pspdfkit.utils.LogCatLogger;

/**
 * The default PSPDFKit release {@link LogCatLogger} implementation. Logs only issues of INFO or higher priority.
 */
public class DefaultReleaseLogger extends LogCatLogger {

    @Override
    public final boolean isLogged(final int priority, @NonNull final String tag) {
        // Both conditions must hold: the base logger has to accept the priority, and VERBOSE and
        // DEBUG messages are always dropped.
        return super.isLogged(priority, tag) && priority >= Log.INFO;
    }
}
