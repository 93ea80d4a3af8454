// Stand-in for the PDF SDK's com.pspdfkit.annotations.configuration.AnnotationTextSizeConfiguration: the text size range offered for an annotation tool.
package com.pspdfkit.annotations.configuration;


public interface AnnotationTextSizeConfiguration extends AnnotationConfiguration {
    float getDefaultTextSize();

    float getMinTextSize();

    float getMaxTextSize();
}
