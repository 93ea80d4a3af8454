// Stand-in for the PDF SDK's com.pspdfkit.annotations.configuration.MarkupAnnotationConfiguration: configuration of the text markup tools.
package com.pspdfkit.annotations.configuration;

import androidx.annotation.NonNull;

public interface MarkupAnnotationConfiguration extends AnnotationColorConfiguration, AnnotationAlphaConfiguration {
    interface Builder {
        @NonNull
        MarkupAnnotationConfiguration build();
    }
}
