// Stand-in for the PDF SDK's com.pspdfkit.ui.inspector.views.ColorPickerInspectorDetailView.
package com.pspdfkit.ui.inspector.views;

public class ColorPickerInspectorDetailView {
}
