package nl.pellatix.edition.ui.components.system

import androidx.compose.ui.unit.em

/**
 * Letter spacing scale x30 to x170.
 * These values are relative to the font size (em).
 */
object LetterSpacing {
    /**
     * Values above x100 widen spacing and values below tighten it, each mirroring its counterpart
     * (x30 and x170 are ±0.18em). At a 16sp font, x30 adds 2.88sp per character.
     */
    val x30 = 0.18.em
    val x40 = 0.09.em
    val x50 = 0.06.em
    val x60 = 0.03.em
    val x70 = 0.015.em
    val x75 = 0.01.em
    private val x80 = 0.005.em
    private val x90 = 0.0025.em
    /**
     * Zero spacing: the font's default tracking is kept.
     */
    val x100 = 0.0.em
    val x110 = (-0.0025).em
    private val x120 = (-0.005).em
    val x130 = (-0.015).em
    val x140 = (-0.03).em
    private val x150 = (-0.06).em
    private val x160 = (-0.09).em
    private val x170 = (-0.18).em
}
