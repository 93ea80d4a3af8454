// Stand-in for the PDF SDK's com.pspdfkit.ui.inspector.views.ShapeAnnotationPreviewInspectorView.
package com.pspdfkit.ui.inspector.views;

public class ShapeAnnotationPreviewInspectorView {
}
