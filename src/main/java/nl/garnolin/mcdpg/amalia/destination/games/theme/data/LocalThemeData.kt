package nl.garnolin.mcdpg.amalia.destination.games.theme.data

import androidx.compose.runtime.staticCompositionLocalOf
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaIllegalStateException

/*
   This must be provided in every @Preview that is made.
 */
internal val LocalThemeData = staticCompositionLocalOf<ThemeData> {
    // Fails fast when no Theme ancestor provides ThemeData, instead of falling back to a default
    // theme.
    throw AmaliaIllegalStateException("CompositionLocal ThemeData not present - should be provided during theme setup")
}
