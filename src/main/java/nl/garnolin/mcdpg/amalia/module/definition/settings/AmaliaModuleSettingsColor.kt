package nl.garnolin.mcdpg.amalia.module.definition.settings

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes

sealed class AmaliaModuleSettingsColor {

    /**
     * Represents a literal color value.
     *
     * @property value The literal color value.
     */
    data class Literal(
        @get:ColorInt
        val value: Long
    ) : AmaliaModuleSettingsColor() {

        /**
         * Widens an ARGB Int to Long, so a negative Int color keeps its sign.
         */
        constructor(value: Int) : this(value.toLong())
    }

    /**
     * Represents a color resource.
     *
     * @property value The color resource ID.
     */
    data class Resource(
        @get:ColorRes
        val value: Int
    ) : AmaliaModuleSettingsColor()
}
