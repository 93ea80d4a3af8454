// Stand-in for the PDF SDK's com.pspdfkit.ui.inspector.views.RedactionAnnotationPreviewInspectorView.
package com.pspdfkit.ui.inspector.views;

public class RedactionAnnotationPreviewInspectorView {
}
