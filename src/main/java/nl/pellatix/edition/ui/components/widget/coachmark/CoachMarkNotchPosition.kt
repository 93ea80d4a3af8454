package nl.pellatix.edition.ui.components.widget.coachmark

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Where the notch of a [CoachMark] sits: on which side, and how far it is moved from the middle of
 * that side.
 */
data class CoachMarkNotchPosition(
    val alignment: PositionAlignment = PositionAlignment.Top,
    val offset: Dp = 0.dp,
)
