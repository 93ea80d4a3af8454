package nl.pellatix.edition.ui.components.widget.coachmark

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

import nl.pellatix.edition.ui.components.system.colors.AppDarkColors
import nl.pellatix.edition.ui.components.system.colors.AppLightColors
import nl.pellatix.edition.ui.components.system.dimensions.Size
import nl.pellatix.edition.viewdata.RawColor
import nl.pellatix.edition.viewdata.ViewDataString

/**
 * Only message is required. Each color default pairs a light and a dark value, so the rendered
 * color depends on the active theme. The default text style is produced by a function call, which
 * Kotlin evaluates again for each instance built without one. The nullable strings may be omitted;
 * leaving them null is a valid state.
 */
data class CoachMarkViewData(
    val prefix: ViewDataString? = null,
    val message: ViewDataString,
    val backgroundColor: RawColor =
        RawColor(
            light = AppLightColors.neutral_100,
            dark = AppDarkColors.neutral_400,
        ),
    val foregroundColor: RawColor =
        RawColor(
            light = AppLightColors.neutral_1000,
            dark = AppDarkColors.neutral_1000,
        ),
    val borderColor: RawColor =
        RawColor(
            light = AppLightColors.neutral_600,
            dark = AppDarkColors.neutral_600,
        ),
    val coachMarkTextStyle: TextStyle = getDefaultCoachMarkTextStyle(),
    val coachMarkWidth: Dp = Size.x3025,
    val dismissIconContentDescription: ViewDataString? = null,
    val onCoachmarkDismissedFeedback: ViewDataString? = null,
)
