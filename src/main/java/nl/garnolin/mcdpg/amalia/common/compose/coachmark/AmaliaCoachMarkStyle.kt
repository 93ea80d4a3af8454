package nl.garnolin.mcdpg.amalia.common.compose.coachmark

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

public data class AmaliaCoachMarkStyle(
    val colors: Colors,
    val textStyles: TextStyles
) {

    public data class TextStyles(
        val text: TextStyle
    )

    public data class Colors(
        val background: Color,
        val icon: Color
    )
}
