// Stand-in for the PDF SDK's com.pspdfkit.annotations.configuration.AnnotationTextResizingConfiguration: how free text grows while typing.
package com.pspdfkit.annotations.configuration;


public interface AnnotationTextResizingConfiguration extends AnnotationConfiguration {
    boolean isHorizontalResizingEnabled();

    boolean isVerticalResizingEnabled();
}
