// Stand-in for the PDF SDK's com.pspdfkit.annotations.measurements.Scale: the ratio between a length on the page
// and the real-world length it stands for. The unit constants keep the order of the native schema.
package com.pspdfkit.annotations.measurements;

import androidx.annotation.NonNull;

import java.util.Objects;

public final class Scale {
    public enum UnitFrom { IN, MM, CM, PT }

    public enum UnitTo { IN, MM, CM, PT, FT, M, YD, KM, MI }

    public final float valueFrom;
    @NonNull public final UnitFrom unitFrom;
    public final float valueTo;
    @NonNull public final UnitTo unitTo;

    public Scale(float valueFrom, @NonNull UnitFrom unitFrom, float valueTo, @NonNull UnitTo unitTo) {
        this.valueFrom = valueFrom;
        this.unitFrom = unitFrom;
        this.valueTo = valueTo;
        this.unitTo = unitTo;
    }

    @NonNull
    public static Scale defaultScale() { return new Scale(1f, UnitFrom.IN, 1f, UnitTo.IN); }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Scale)) return false;
        Scale s = (Scale) o;
        return s.valueFrom == valueFrom && s.unitFrom == unitFrom && s.valueTo == valueTo && s.unitTo == unitTo;
    }

    @Override
    public int hashCode() { return Objects.hash(valueFrom, unitFrom, valueTo, unitTo); }

    @NonNull
    @Override
    public String toString() { return valueFrom + " " + unitFrom + " = " + valueTo + " " + unitTo; }
}
