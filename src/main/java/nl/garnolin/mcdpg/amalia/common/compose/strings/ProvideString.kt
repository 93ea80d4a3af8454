package nl.garnolin.mcdpg.amalia.common.compose.strings

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey

/**
 * Get a string with the specified [key]. The string is provided by the [LocalStringProvider].
 */
@Composable
fun provideString(key: StringKey): String {
    // Reading current ties this call to the nearest provided value, so it must run inside
    // composition.
    return LocalStringProvider.current.getString(key)
}
