package com.pspdfkit.internal.utilities

import android.content.Context

/**
 * Provides application context.
 */
internal object ApplicationContextProvider {
    private var applicationContext: Context? = null

    fun setApplicationContext(context: Context) {
        applicationContext = context
    }

    /**
     * This fails fast instead of returning null when setApplicationContext has not been called
     * yet.
     */
    fun getApplicationContext(): Context = applicationContext ?: throw IllegalStateException(
        "The application context should not be null. Please call fun setApplicationContext(context: Context) first",
    )
}
