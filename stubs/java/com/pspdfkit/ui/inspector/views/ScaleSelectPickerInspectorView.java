// Stand-in for the PDF SDK's com.pspdfkit.ui.inspector.views.ScaleSelectPickerInspectorView.
package com.pspdfkit.ui.inspector.views;

public class ScaleSelectPickerInspectorView {
}
