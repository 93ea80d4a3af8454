// Stand-in for the PDF SDK's com.pspdfkit.annotations.configuration.AnnotationAlphaConfiguration: the opacity range offered for an annotation tool.
package com.pspdfkit.annotations.configuration;


public interface AnnotationAlphaConfiguration extends AnnotationConfiguration {
    float getDefaultAlpha();

    float getMinAlpha();

    float getMaxAlpha();
}
