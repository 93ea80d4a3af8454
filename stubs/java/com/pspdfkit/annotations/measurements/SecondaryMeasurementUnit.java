// Stand-in for the PDF SDK's com.pspdfkit.annotations.measurements.SecondaryMeasurementUnit: a second unit shown beside measurement values.
package com.pspdfkit.annotations.measurements;

import androidx.annotation.NonNull;

import java.util.Objects;

public final class SecondaryMeasurementUnit {
    @NonNull private final MeasurementPrecision precision;
    @NonNull private final Scale.UnitTo unit;

    public SecondaryMeasurementUnit(@NonNull MeasurementPrecision precision, @NonNull Scale.UnitTo unit) {
        this.precision = precision;
        this.unit = unit;
    }

    @NonNull public MeasurementPrecision getPrecision() { return precision; }
    @NonNull public Scale.UnitTo getUnit() { return unit; }

    @Override
    public boolean equals(Object o) {
        return o instanceof SecondaryMeasurementUnit && ((SecondaryMeasurementUnit) o).precision == precision && ((SecondaryMeasurementUnit) o).unit == unit;
    }

    @Override
    public int hashCode() { return Objects.hash(precision, unit); }
}
