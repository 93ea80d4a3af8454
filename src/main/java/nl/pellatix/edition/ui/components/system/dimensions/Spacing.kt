package nl.pellatix.edition.ui.components.system.dimensions

import androidx.compose.ui.unit.dp

/**
 * Provides spacing tokens to be used in all brands.
 */
object Spacing {
    /**
     * The suffix follows the same scale as Size, on an 8.dp base: x200 = 2 × 8 = 16.dp. Size and
     * Spacing are separate objects, so a token with the same name can hold a different value in
     * each.
     */
    val x000 = 0.dp
    val x0125 = 1.dp
    val x025 = 2.dp
    val x050 = 4.dp
    val x075 = 6.dp
    val x100 = 8.dp
    val x125 = 10.dp
    val x150 = 12.dp
    val x175 = 14.dp
    val x200 = 16.dp
    val x250 = 20.dp
    val x300 = 24.dp
    val x350 = 28.dp
    val x400 = 32.dp
    val x500 = 40.dp
    val x600 = 48.dp
    val x650 = 50.dp
    val x700 = 56.dp
    val x800 = 64.dp
    val x900 = 72.dp
    val x1000 = 80.dp
    val x1100 = 94.dp
}
