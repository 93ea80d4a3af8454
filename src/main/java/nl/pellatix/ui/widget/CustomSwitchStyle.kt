package nl.pellatix.ui.widget

import androidx.compose.ui.graphics.Color

/**
 * The colours of a [CustomSwitch] when checked and when unchecked.
 */
data class CustomSwitchStyle(
    val checkedBackgroundColor: Color,
    val checkedKnobColor: Color,
    val checkedKnobBorderColor: Color,
    val uncheckedBackgroundColor: Color,
    val uncheckedKnobColor: Color,
    val uncheckedKnobBorderColor: Color,
)
