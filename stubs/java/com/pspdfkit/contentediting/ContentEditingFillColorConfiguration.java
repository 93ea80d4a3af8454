// Stand-in for the PDF SDK's com.pspdfkit.contentediting.ContentEditingFillColorConfiguration: the
// fill colors offered when editing text content.
package com.pspdfkit.contentediting;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import java.util.List;

public interface ContentEditingFillColorConfiguration {
    boolean customColorPickerEnabled();

    @NonNull List<Integer> getAvailableFillColors();

    @ColorInt int getDefaultFillColor();
}
