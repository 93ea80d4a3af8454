package com.melsaro.presentation.utils.modifier

import androidx.compose.ui.Modifier

// The tag is currently not applied; the modifier is returned unchanged.
internal fun Modifier.withTag(tag: String): Modifier {
    // The modifier chain is unchanged, so callers can use this without any effect on layout.
    return this
}
