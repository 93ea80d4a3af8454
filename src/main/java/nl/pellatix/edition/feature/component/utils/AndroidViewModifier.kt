package nl.pellatix.edition.feature.component.utils

import android.content.res.Configuration
import android.content.res.Resources
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import nl.pellatix.bffsharedmobile.FeedItemModifier

/**
 * The feed's item modifiers in the form the Android views draw them.
 */
object AndroidViewModifier {

    sealed interface BackgroundDefinition {

        /**
         * A linear gradient from [startOffset] to [endOffset]; each stop's colour is the day or the night colour of
         * the app's night mode (the system's when the app follows it).
         */
        class Gradient(
            val startOffset: Offset,
            val endOffset: Offset,
            private val stops: List<Pair<Float, FeedItemModifier.NightModeAwareColor>>,
        ) : BackgroundDefinition {
            val colorStops: Array<Pair<Float, Color>>
                get() = stops.map { (location, color) ->
                    location to Color((if (isNight()) color.night else color.day).toInt())
                }.toTypedArray()
        }
    }

    private fun isNight(): Boolean = when (AppCompatDelegate.getDefaultNightMode()) {
        AppCompatDelegate.MODE_NIGHT_YES -> true
        AppCompatDelegate.MODE_NIGHT_NO -> false
        else -> Resources.getSystem().configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK ==
            Configuration.UI_MODE_NIGHT_YES
    }
}
