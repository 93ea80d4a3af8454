package nl.pellatix.edition.ui.components.system

import androidx.compose.ui.unit.sp

object FontSize {
    /**
     * Private sizes stay off the public scale; keys follow no fixed step, for example x100 is 16sp
     * but x150 only 17sp.
     */
    private val x50 = 8.sp
    val x60 = 9.sp
    val x70= 10.sp
    val x75 = 11.sp
    val x80= 12.sp
    val x85= 13.sp
    val x90= 14.sp
    val x100 = 16.sp
    val x150 = 17.sp
    val x200 = 18.sp
    val x250 = 19.sp
    val x300 = 20.sp
    val x400 = 22.sp
    val x450 = 24.sp
    val x500 = 26.sp
    val x600 = 29.sp
    val x700 = 32.sp
    val x800 = 36.sp
    val x900 = 42.sp
    val x1000 = 46.sp
    private val x1050 = 48.sp
    val x1100 = 52.sp
    val x1150 = 56.sp
    private val x1200 = 60.sp
    val x1250 = 68.sp
    private val x1300 = 72.sp
}
