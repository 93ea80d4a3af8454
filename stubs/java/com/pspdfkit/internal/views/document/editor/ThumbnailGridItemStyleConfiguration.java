// Stand-in for the PDF SDK's com.pspdfkit.internal.views.document.editor.ThumbnailGridItemStyleConfiguration: the page label's text style and background of the thumbnail grid's items.
package com.pspdfkit.internal.views.document.editor;

import androidx.annotation.DrawableRes;
import androidx.annotation.StyleRes;

public class ThumbnailGridItemStyleConfiguration {
    @StyleRes public final int itemLabelTextStyle;
    @DrawableRes public final int itemLabelBackgroundDrawableRes;

    public ThumbnailGridItemStyleConfiguration(@StyleRes int itemLabelTextStyle, @DrawableRes int itemLabelBackgroundDrawableRes) {
        this.itemLabelTextStyle = itemLabelTextStyle;
        this.itemLabelBackgroundDrawableRes = itemLabelBackgroundDrawableRes;
    }
}
