package be.pellatix.advertising.banner.xandr.model

import be.pellatix.advertising.banner.base.annotation.Generated
import kotlinx.serialization.Serializable

/**
 * Represents a color with a value for light mode and a value for dark mode.
 * @param [light] color in hex for light mode.
 * @param [dark] color in hex for dark mode.
 *
 * Both values default to transparent (#00000000), as does [transparent].
 */
@Generated
@Serializable
data class Color(
    val light: String = "#00000000",
    val dark: String = "#00000000"
) {
    companion object {
        val transparent = Color("#00000000", "#00000000")
    }
}
