// Stand-in for the PDF SDK's com.pspdfkit.ui.inspector.views.ColorPickerInspectorView.
package com.pspdfkit.ui.inspector.views;

public class ColorPickerInspectorView {
}
