// Stand-in for the PDF SDK's com.pspdfkit.ui.inspector.views.FreeTextAnnotationPreviewInspectorView.
package com.pspdfkit.ui.inspector.views;

public class FreeTextAnnotationPreviewInspectorView {
}
