package nl.pellatix.ui.compose

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.Hyphens
import androidx.compose.ui.text.style.LineBreak

/**
 * Sets the line break and turns automatic hyphenation on or off.
 */
fun TextStyle.softHyphens(enabled : Boolean = true, lineBreak: LineBreak = LineBreak.Paragraph) = copy(
    lineBreak = lineBreak,
    hyphens = if (enabled) Hyphens.Auto else Hyphens.None
)
