// Stand-in for the PDF SDK's com.pspdfkit.configuration.rendering.PageRenderConfiguration: how a page is rendered
// (paper colour, colour filters and annotation drawing).
package com.pspdfkit.configuration.rendering;

import android.graphics.Color;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

public class PageRenderConfiguration extends AnnotationRenderConfiguration {
    @ColorInt public final int paperColor;

    private PageRenderConfiguration(Builder b) {
        super(b.formHighlightColor, b.formRequiredFieldBorderColor, b.signHereOverlayBackgroundColor, b.formItemHighlightColor,
                b.showSignHereOverlay, b.toGrayscale, b.invertColors, b.drawRedactAsRedacted);
        paperColor = b.paperColor;
    }

    /** Builds a page render configuration. */
    public static class Builder {
        private int paperColor = Color.WHITE;
        private int formHighlightColor = Color.TRANSPARENT;
        private int formRequiredFieldBorderColor = Color.TRANSPARENT;
        private int signHereOverlayBackgroundColor = Color.TRANSPARENT;
        private int formItemHighlightColor = Color.TRANSPARENT;
        private boolean showSignHereOverlay;
        private boolean toGrayscale;
        private boolean invertColors;
        private boolean drawRedactAsRedacted;

        @NonNull public Builder paperColor(@ColorInt int color) { paperColor = color; return this; }
        @NonNull public Builder formHighlightColor(@ColorInt int color) { formHighlightColor = color; return this; }
        @NonNull public Builder formRequiredFieldBorderColor(@ColorInt int color) { formRequiredFieldBorderColor = color; return this; }
        @NonNull public Builder signHereOverlayBackgroundColor(@ColorInt int color) { signHereOverlayBackgroundColor = color; return this; }
        @NonNull public Builder formItemHighlightColor(@ColorInt int color) { formItemHighlightColor = color; return this; }
        @NonNull public Builder showSignHereOverlay(boolean show) { showSignHereOverlay = show; return this; }
        @NonNull public Builder toGrayscale(boolean grayscale) { toGrayscale = grayscale; return this; }
        @NonNull public Builder invertColors(boolean invert) { invertColors = invert; return this; }
        @NonNull public Builder drawRedactAsRedacted(boolean redacted) { drawRedactAsRedacted = redacted; return this; }
        @NonNull public PageRenderConfiguration build() { return new PageRenderConfiguration(this); }
    }
}
