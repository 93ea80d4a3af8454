package nl.garnolin.mcdpg.amalia.destination.games.common.coachmark

import nl.garnolin.mcdpg.amalia.common.compose.coachmark.AmaliaCoachMarkStyle
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.coachmark.CoachMarkThemeData

/**
 * Maps games coach-mark theme colors and text style onto the shared AmaliaCoachMarkStyle, one
 * field per field.
 */
internal fun CoachMarkThemeData.toStyle() = AmaliaCoachMarkStyle(
    colors = AmaliaCoachMarkStyle.Colors(
        background = colors.background,
        icon = colors.icon,
    ),
    textStyles = AmaliaCoachMarkStyle.TextStyles(
        text = textStyles.text,
    ),
)
