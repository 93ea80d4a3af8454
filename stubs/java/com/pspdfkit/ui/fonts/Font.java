// Stand-in for the PDF SDK's com.pspdfkit.ui.fonts.Font.
package com.pspdfkit.ui.fonts;

public class Font {
}
