// Stand-in for the PDF SDK's com.pspdfkit.ui.inspector.views.InkAnnotationPreviewInspectorView.
package com.pspdfkit.ui.inspector.views;

public class InkAnnotationPreviewInspectorView {
}
