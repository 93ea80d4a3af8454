// Stand-in for the PDF SDK's com.pspdfkit.annotations.configuration.AnnotationThicknessConfiguration: the line thickness range offered for an annotation tool.
package com.pspdfkit.annotations.configuration;


public interface AnnotationThicknessConfiguration extends AnnotationConfiguration {
    float getDefaultThickness();

    float getMinThickness();

    float getMaxThickness();
}
