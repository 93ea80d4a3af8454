// Stand-in for the PDF SDK's ContentEditingFormatter (internal): the text view in content editing as the inspector formats it; called members only.
package com.pspdfkit.internal.views.contentediting

internal interface ContentEditingFormatter {
    /** The font sizes the inspector offers. */
    val availableFontSizes: List<Int>

    var faceName: String

    var fontSize: Int

    var fontColor: Int

    fun setLineSpacing(lineSpacing: Float)
}
