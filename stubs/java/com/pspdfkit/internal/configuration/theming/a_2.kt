// Stand-in for the PDF SDK's obfuscated theme holder internal.configuration.theming.a_2: the main toolbar's theme read from a context (MainToolbarTheme).
package com.pspdfkit.internal.configuration.theming

import android.content.Context

internal class a_2(private val context: Context) {
    /** The main toolbar's colours and popup theme, read from the context's theme. */
    fun b(): MainToolbar = MainToolbar(MainToolbarTheme(context))

    internal class MainToolbar(private val theme: MainToolbarTheme) {
        /** Background colour. */
        fun a(): Int = theme.backgroundColor

        /** Popup theme (a style resource). */
        fun b(): Int = theme.toolbarPopupTheme

        /** Text colour. */
        fun c(): Int = theme.textColor

        /** Activity title overlay colour. */
        fun d(): Int = theme.activityTitleOverlayColor
    }
}
