// Stand-in for the PDF SDK's internal form selection theme com.pspdfkit.internal.configuration.theming.FormSelectionThemeConfiguration: colors for form highlights.
package com.pspdfkit.internal.configuration.theming;

import android.content.Context;
import android.graphics.Color;

public class FormSelectionThemeConfiguration {
    public final int formItemHighlightColor = Color.argb(40, 33, 150, 243);
    public final int formHighlightColor = Color.argb(40, 33, 150, 243);
    public final int formRequiredFieldBorderColor = Color.rgb(244, 67, 54);
    public final int signHereOverlayBackgroundColor = Color.argb(40, 33, 150, 243);

    public FormSelectionThemeConfiguration(Context context) {
    }
}
