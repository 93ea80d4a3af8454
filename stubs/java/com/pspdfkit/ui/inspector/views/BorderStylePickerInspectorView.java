// Stand-in for the PDF SDK's com.pspdfkit.ui.inspector.views.BorderStylePickerInspectorView.
package com.pspdfkit.ui.inspector.views;

public class BorderStylePickerInspectorView {
}
