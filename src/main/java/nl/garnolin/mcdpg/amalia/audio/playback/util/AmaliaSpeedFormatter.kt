package nl.garnolin.mcdpg.amalia.audio.playback.util

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * Formats a playback speed for display, without trailing zeros: 1.0 gives "1x", 1.5 gives "1.5x".
 */
internal object AmaliaSpeedFormatter {
    fun format(speed: Float): String = DecimalFormat("0.##", DecimalFormatSymbols(Locale.ROOT)).format(speed) + "x"
}
