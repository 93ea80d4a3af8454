package com.pspdfkit.internal.configuration.theming

import android.content.Context

/**
 * Both styles are resolved on first access, so the theme of the given context is read only when a
 * toolbar style is actually needed, and then once.
 */
internal class ActivityTheme(val context: Context) {
    val contextualToolbarTheme by lazy {
        ContextualToolbarStyle(context)
    }

    val mainToolbarStyle by lazy {
        MainToolbarStyle(context)
    }
}
