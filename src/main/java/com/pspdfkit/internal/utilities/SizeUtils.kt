package com.pspdfkit.internal.utilities

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit

/**
 * The result depends on the density passed in, so it must match the target display.
 */
internal fun Dp.dpToPx(density: Density): Float = with(density) { this@dpToPx.toPx() }

internal fun Float.pxToDp(density: Density): Float = with(density) { this@pxToDp.toDp().value }

internal fun Int.pxToDp(density: Density): Float = with(density) { this@pxToDp.toDp().value }

/**
 * The result also depends on the font scale held by the density.
 */
internal fun Float.pxToSp(density: Density): TextUnit = with(density) { this@pxToSp.toSp() }
