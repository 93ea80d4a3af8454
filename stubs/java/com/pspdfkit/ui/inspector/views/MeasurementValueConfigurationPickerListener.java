// Stand-in for the PDF SDK's com.pspdfkit.ui.inspector.views.MeasurementValueConfigurationPickerListener.
package com.pspdfkit.ui.inspector.views;

public class MeasurementValueConfigurationPickerListener {
}
