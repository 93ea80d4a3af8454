// Stand-in for the PDF SDK's com.pspdfkit.ui.inspector.views.LineEndTypePickerInspectorView.
package com.pspdfkit.ui.inspector.views;

public class LineEndTypePickerInspectorView {
}
