// Stand-in for the PDF SDK's obfuscated theme holder internal.configuration.theming.a_2 (here MainToolbarThemeReader): the main toolbar's theme read from a context (MainToolbarTheme).
package com.pspdfkit.internal.configuration.theming

import android.content.Context

internal class MainToolbarThemeReader(private val context: Context) {
    /** The main toolbar's colours and popup theme, read from the context's theme. */
    fun mainToolbar(): MainToolbar = MainToolbar(MainToolbarTheme(context))

    internal class MainToolbar(private val theme: MainToolbarTheme) {
        /** Background colour. */
        fun backgroundColor(): Int = theme.backgroundColor

        /** Popup theme (a style resource). */
        fun popupTheme(): Int = theme.toolbarPopupTheme

        /** Text colour. */
        fun textColor(): Int = theme.textColor

        /** Activity title overlay colour. */
        fun titleOverlayColor(): Int = theme.activityTitleOverlayColor
    }
}
