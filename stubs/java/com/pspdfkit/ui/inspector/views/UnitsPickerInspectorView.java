// Stand-in for the PDF SDK's com.pspdfkit.ui.inspector.views.UnitsPickerInspectorView.
package com.pspdfkit.ui.inspector.views;

public class UnitsPickerInspectorView {
}
