package com.pspdfkit.internal.configuration.theming

import android.content.Context

/**
 * Each theme is resolved from the context's theme on first access and then reused, so later theme
 * changes on the context are not picked up.
 */
internal class ToolbarThemes(private val context: Context) {
    val contextualToolbarTheme: ContextualToolbarTheme by lazy(::createContextualToolbarTheme)
    val mainToolbarTheme: MainToolbarTheme by lazy(::createMainToolbarTheme)

    private fun createContextualToolbarTheme(): ContextualToolbarTheme {
        return ContextualToolbarTheme(context)
    }

    private fun createMainToolbarTheme(): MainToolbarTheme {
        return MainToolbarTheme(context)
    }
}
