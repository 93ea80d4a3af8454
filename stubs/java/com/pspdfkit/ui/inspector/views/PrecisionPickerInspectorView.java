// Stand-in for the PDF SDK's com.pspdfkit.ui.inspector.views.PrecisionPickerInspectorView.
package com.pspdfkit.ui.inspector.views;

public class PrecisionPickerInspectorView {
}
