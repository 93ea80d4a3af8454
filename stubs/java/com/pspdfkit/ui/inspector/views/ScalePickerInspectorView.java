// Stand-in for the PDF SDK's com.pspdfkit.ui.inspector.views.ScalePickerInspectorView.
package com.pspdfkit.ui.inspector.views;

public class ScalePickerInspectorView {
}
