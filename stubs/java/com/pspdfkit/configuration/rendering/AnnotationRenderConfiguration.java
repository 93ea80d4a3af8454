// Stand-in for the PDF SDK's com.pspdfkit.configuration.rendering.AnnotationRenderConfiguration: how annotations and
// form fields are drawn when a page is rendered.
package com.pspdfkit.configuration.rendering;

import androidx.annotation.ColorInt;

public class AnnotationRenderConfiguration {
    @ColorInt public final int formHighlightColor;
    @ColorInt public final int formRequiredFieldBorderColor;
    @ColorInt public final int signHereOverlayBackgroundColor;
    @ColorInt public final int formItemHighlightColor;
    public final boolean showSignHereOverlay;
    public final boolean toGrayscale;
    public final boolean invertColors;
    public final boolean drawRedactAsRedacted;

    protected AnnotationRenderConfiguration(int formHighlightColor, int formRequiredFieldBorderColor, int signHereOverlayBackgroundColor,
            int formItemHighlightColor, boolean showSignHereOverlay, boolean toGrayscale, boolean invertColors, boolean drawRedactAsRedacted) {
        this.formHighlightColor = formHighlightColor;
        this.formRequiredFieldBorderColor = formRequiredFieldBorderColor;
        this.signHereOverlayBackgroundColor = signHereOverlayBackgroundColor;
        this.formItemHighlightColor = formItemHighlightColor;
        this.showSignHereOverlay = showSignHereOverlay;
        this.toGrayscale = toGrayscale;
        this.invertColors = invertColors;
        this.drawRedactAsRedacted = drawRedactAsRedacted;
    }
}
