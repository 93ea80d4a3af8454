// Stand-in for the PDF SDK's com.pspdfkit.ui.rendering.AnnotationOverlayRenderStrategy.
package com.pspdfkit.ui.rendering;

public class AnnotationOverlayRenderStrategy {
}
