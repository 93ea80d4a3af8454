package nl.garnolin.mcdpg.amalia.destination.games.data.usecase.util.text

import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.abs
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameStatusData
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings

/**
 * Formats data related to a completed game attempt into textual representations
 * that can be shown to the user.
 */
class GameStatusDataTextFormatter(private val sdkSettings: AmaliaSdkSettings) {

    fun format(data: GameStatusData): Text {
        // A rank, when present, overrides whatever value is set.
        data.rank?.let {
            return Text.Rank(rank = it)
        }

        return when (val value = data.value) {
            is GameStatusData.Value.Milliseconds -> formatAsMMSS(value.milliseconds)

            is GameStatusData.Value.Attempts -> formatAttempts(value.attempts)

            is GameStatusData.Value.Points -> formatPoints(value.points)
        }
    }

    /**
     * Minutes are not wrapped into hours. For example, 125500 ms gives "2:05", -65000 ms gives
     * "-1:05" and 3723000 ms gives "62:03".
     */
    private fun formatAsMMSS(milliseconds: Long): Text {
        val sign = if (milliseconds < 0) "-" else ""
        // The milliseconds are discarded before formatting.
        val minutes = abs(milliseconds) / 1000 / 60
        val seconds = (abs(milliseconds) / 1000 % 60)
            .let {
                // The value is never negative here, so this only zero-pads single digits.
                if (it in 0..9) {
                    "0$it"
                } else {
                    "$it"
                }
            }
        return Text.TimeInMMSS(mmss = "$sign$minutes:$seconds")
    }

    private fun formatPoints(points: BigDecimal): Text {
        // Correct grammar where possible
        return when {
            // compareTo ignores scale, so 1.00 also counts as singular.
            points.compareTo(BigDecimal.ONE) == 0 -> Text.Points.Singular(pointCount = "1")

            // Whole numbers of any scale drop their fraction, so 3.00 becomes "3".
            points.remainder(BigDecimal.ONE).compareTo(BigDecimal.ZERO) == 0 -> {
                // No point formatting it in a locale sense, just remove the ".00"
                val pointCount = points.setScale(0, RoundingMode.DOWN).toString()
                Text.Points.Plural(pointsCount = pointCount)
            }

            else -> {
                // Use locale formatting and strip trailing zeros.
                val pointCount = String.format(sdkSettings.formatLocale, "%.2f", points).trimEnd('0')
                Text.Points.Plural(pointsCount = pointCount)
            }
        }
    }

    private fun formatAttempts(attempts: Int): Text {
        // Correct grammar where possible
        return if (attempts == 1) {
            Text.Attempts.Singular(attemptCount = "1")
        } else {
            Text.Attempts.Plural(attemptsCount = "$attempts")
        }
    }

    companion object {}

    sealed interface Text {
        data class Rank(val rank: String) : Text

        sealed interface Points : Text {
            data class Plural(val pointsCount: String) : Points

            data class Singular(val pointCount: String) : Points
        }

        sealed interface Attempts : Text {
            data class Plural(val attemptsCount: String) : Attempts

            data class Singular(val attemptCount: String) : Attempts
        }

        data class TimeInMMSS(val mmss: String) : Text
    }
}
