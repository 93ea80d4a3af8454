// Stand-in for the PDF SDK's com.pspdfkit.ui.inspector.views.ScaleCalibrationPickerInspectorView.
package com.pspdfkit.ui.inspector.views;

public class ScaleCalibrationPickerInspectorView {
}
