// Stand-in for the PDF SDK's com.pspdfkit.ui.inspector.views.SliderPickerInspectorView.
package com.pspdfkit.ui.inspector.views;

public class SliderPickerInspectorView {
}
