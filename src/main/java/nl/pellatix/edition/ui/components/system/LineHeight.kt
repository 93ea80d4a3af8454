package nl.pellatix.edition.ui.components.system

import androidx.compose.ui.unit.em

/**
 * Line height scale x100 to x150.
 * These values are relative to the font size (em): x125 is 1.25 times the font size.
 */
object LineHeight {
    val x100 = 1.0.em
    val x105 = 1.05.em
    val x110 = 1.1.em
    val x115 = 1.15.em
    val x120 = 1.2.em
    val x125 = 1.25.em
    val x135 = 1.35.em
    val x140 = 1.4.em
    val x150 = 1.5.em
}
