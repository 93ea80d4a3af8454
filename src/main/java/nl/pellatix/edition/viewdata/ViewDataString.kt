package nl.pellatix.edition.viewdata

import android.content.res.Resources

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable

/**
 * Implementations must stay immutable so Compose can skip recomposition when the instance is
 * unchanged.
 */
@Immutable
interface ViewDataString {

    /**
     * Additional styling specifications for the text.
     */
    val styling: StylingOptions

    /**
     * Gets the string based on the provided resources.
     */
    operator fun invoke(resources: Resources): String = resolve(resources).applyStyling()

    /**
     * Gets the string based on the current local resources of the composition.
     */
    @Composable
    operator fun invoke(): String = invoke(resources())

    /**
     * Gets the non-styled string value based on the provided resources.
     */
    fun resolve(resources: Resources): String

    /**
     * Applies the styling options to the string.
     */
    fun String.applyStyling(): String = when (styling) {
        // Uppercase and lowercase use the default locale-independent Kotlin conversions, so
        // results do not follow the device language.
        StylingOptions.None -> this
        StylingOptions.Uppercase -> uppercase()
        StylingOptions.Lowercase -> lowercase()
    }

    enum class StylingOptions {
        None,
        Uppercase,
        Lowercase,
    }
}
