// Stand-in for the PDF SDK's com.pspdfkit.annotations.configuration.AnnotationFontConfiguration: the fonts offered for an annotation tool.
package com.pspdfkit.annotations.configuration;

import androidx.annotation.NonNull;

import com.pspdfkit.ui.fonts.Font;

import java.util.List;

public interface AnnotationFontConfiguration extends AnnotationConfiguration {
    @NonNull
    Font getDefaultFont();

    @NonNull
    List<Font> getAvailableFonts();
}
