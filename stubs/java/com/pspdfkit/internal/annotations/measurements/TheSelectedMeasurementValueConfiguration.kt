// Stand-in for the PDF SDK's holder of the measurement scale picked last in the inspector (internal).
package com.pspdfkit.internal.annotations.measurements

import com.pspdfkit.annotations.measurements.MeasurementValueConfiguration

internal object TheSelectedMeasurementValueConfiguration {
    var selected: MeasurementValueConfiguration? = null
}
