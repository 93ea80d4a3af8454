package nl.pellatix.edition.ui.components.system.dimensions

import androidx.compose.ui.unit.dp

/**
 * Provides size tokens to be used in sizeable views or components by all brands.
 */
object Size {
    /**
     * For most tokens the suffix is a multiple of an 8.dp base divided by 100. For example, x150 =
     * 1.5 × 8 = 12.dp and x0125 = 0.125 × 8 = 1.dp. Check the assigned dp value rather than
     * relying on the suffix.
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
    val x1100 = 96.dp
    val x1875 = 150.dp
    val x2250 = 180.dp
    val x3000 = 240.dp
    val x3025 = 242.dp
    val x3600 = 288.dp
}
