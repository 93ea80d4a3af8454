// Stand-in for the PDF SDK's com.pspdfkit.annotations.configuration.AnnotationOverlayTextConfiguration: the overlay text of redactions.
package com.pspdfkit.annotations.configuration;

import androidx.annotation.NonNull;

public interface AnnotationOverlayTextConfiguration extends AnnotationConfiguration {
    @NonNull
    String getDefaultOverlayText();

    boolean getDefaultRepeatOverlayText();
}
