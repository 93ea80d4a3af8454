// Stand-in for the PDF SDK's com.pspdfkit.ui.inspector.views.TogglePickerInspectorView.
package com.pspdfkit.ui.inspector.views;

public class TogglePickerInspectorView {
}
