// Stand-in for the PDF SDK's com.pspdfkit.internal.specialMode.handler.TextSelectionSpecialModeHandler: the text selection mode a popup toolbar binds to.
package com.pspdfkit.internal.specialMode.handler;

import androidx.annotation.Nullable;

import com.pspdfkit.datastructures.TextSelection;

public class TextSelectionSpecialModeHandler {
    /** The current selection; the stand-in selects no text. */
    @Nullable
    public TextSelection getTextSelection() { return null; }
}
