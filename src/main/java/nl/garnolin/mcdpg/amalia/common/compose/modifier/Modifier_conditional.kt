package nl.garnolin.mcdpg.amalia.common.compose.modifier

import androidx.compose.ui.Modifier

/**
 * Applies [modifier] only when [condition] holds.
 */
fun Modifier.conditional(condition: Boolean, modifier: Modifier.() -> Modifier): Modifier =
    if (condition) then(Modifier.modifier()) else this
