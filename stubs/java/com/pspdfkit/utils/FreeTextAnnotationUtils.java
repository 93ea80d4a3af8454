// Stand-in for the PDF SDK's com.pspdfkit.utils.FreeTextAnnotationUtils: here only the modes free text boxes are sized by.
package com.pspdfkit.utils;

public final class FreeTextAnnotationUtils {
    private FreeTextAnnotationUtils() {
    }

    /** How a free text box follows its text: kept, grown to fit, or scaled. */
    public enum ScaleMode { FIXED, EXPAND, SCALE }
}
