// Stand-in for the PDF SDK's com.pspdfkit.ui.inspector.views.EraserPreviewInspectorView.
package com.pspdfkit.ui.inspector.views;

public class EraserPreviewInspectorView {
}
