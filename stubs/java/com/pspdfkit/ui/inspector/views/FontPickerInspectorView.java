// Stand-in for the PDF SDK's com.pspdfkit.ui.inspector.views.FontPickerInspectorView.
package com.pspdfkit.ui.inspector.views;

public class FontPickerInspectorView {
}
