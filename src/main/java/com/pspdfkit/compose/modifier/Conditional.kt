package com.pspdfkit.compose.modifier

import androidx.compose.ui.Modifier

/**
 * Chains the result of [ifTrue] if [condition] is true, else the result of [ifFalse].
 */
fun Modifier.conditional(
    condition: Boolean,
    ifTrue: Modifier.() -> Modifier,
    ifFalse: Modifier.() -> Modifier = { this },
): Modifier =
    if (condition) {
        // The lambdas receive this modifier and are chained onto it with then, so a lambda that
        // returns a chain built on this repeats the earlier modifiers.
        then(ifTrue(this))
    } else {
        then(ifFalse(this))
    }
