package com.pspdfkit.internal.utilities

import android.content.Context

/**
 * The AppContextHolder object is responsible for holding the application context.
 */
public object AppContextHolder {

    /**
     * Whatever context is passed is kept for the life of the process.
     */
    private var context: Context? = null

    /**
     * Sets the application context.
     * This method should be called at the start of the application to set the context.
     *
     * @param context The application context to be set.
     */
    internal fun setContext(context: Context) {
        this.context = context
    }

    /**
     * Returns the application context.
     * If the context has not been set, an IllegalStateException is thrown.
     *
     * @return The application context.
     * @throws IllegalStateException if the context is null.
     */
    public fun getContext(): Context {
        return checkNotNull(context) { "The application context should not be null. Please call fun setApplicationContext(context: Context) first" }
    }

}
