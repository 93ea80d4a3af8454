// Stand-in for the PDF SDK's com.pspdfkit.ui.inspector.views.CustomColorPickerInspectorDetailView.
package com.pspdfkit.ui.inspector.views;

public class CustomColorPickerInspectorDetailView {
}
