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
        // The lambdas receive an empty modifier and their result is chained onto this with then,
        // so a lambda that returns a chain built on its receiver adds only its own modifiers.
        then(Modifier.ifTrue())
    } else {
        then(Modifier.ifFalse())
    }
