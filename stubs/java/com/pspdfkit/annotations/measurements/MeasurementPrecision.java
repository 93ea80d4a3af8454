// Stand-in for the PDF SDK's com.pspdfkit.annotations.measurements.MeasurementPrecision: decimal places or inch fractions of measurement values.
package com.pspdfkit.annotations.measurements;

public enum MeasurementPrecision {
    WHOLE, ONE_DP, TWO_DP, THREE_DP, FOUR_DP, WHOLE_INCH, HALVES_INCH, QUARTERS_INCH, EIGHTHS_INCH, SIXTEENTHS_INCH
}
