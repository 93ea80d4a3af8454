// Stand-in for the PDF SDK's com.pspdfkit.ui.inspector.views.MeasurementValueConfigurationPickerListener:
// told which measurement scale configuration was picked.
package com.pspdfkit.ui.inspector.views;

import androidx.annotation.NonNull;

import com.pspdfkit.annotations.measurements.MeasurementValueConfiguration;

public interface MeasurementValueConfigurationPickerListener {
    void onMeasurementValueConfigurationPicked(@NonNull MeasurementValueConfiguration configuration);
}
