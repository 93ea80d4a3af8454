// Stand-in for the PDF SDK's com.pspdfkit.annotations.configuration.AnnotationPreviewConfiguration: whether the inspector shows a preview for an annotation tool.
package com.pspdfkit.annotations.configuration;


public interface AnnotationPreviewConfiguration extends AnnotationConfiguration {
    boolean isPreviewEnabled();
}
