// Stand-in for the PDF SDK's com.pspdfkit.ui.inspector.views.PrecisionPickerInspectorView: picks how
// precisely measurements are shown; inch units offer fractions, other units decimals.
package com.pspdfkit.ui.inspector.views;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.measurements.MeasurementPrecision;
import com.pspdfkit.annotations.measurements.Scale;

import java.util.ArrayList;
import java.util.List;

public class PrecisionPickerInspectorView extends ChoiceInspectorView<MeasurementPrecision> {
    public interface PrecisionPickerListener {
        void onPrecisionPicked(@NonNull PrecisionPickerInspectorView view, @NonNull MeasurementPrecision precision);
    }

    @Nullable private final PrecisionPickerListener listener;

    public PrecisionPickerInspectorView(@NonNull Context context, @NonNull String label, @NonNull MeasurementPrecision defaultPrecision,
                                        @NonNull Scale.UnitTo unitTo, @Nullable PrecisionPickerListener listener) {
        super(context, label, precisionsFor(unitTo), defaultPrecision);
        this.listener = listener;
    }

    @NonNull
    private static List<MeasurementPrecision> precisionsFor(@NonNull Scale.UnitTo unitTo) {
        boolean inches = unitTo == Scale.UnitTo.IN || unitTo == Scale.UnitTo.FT || unitTo == Scale.UnitTo.YD;
        List<MeasurementPrecision> precisions = new ArrayList<>();
        for (MeasurementPrecision precision : MeasurementPrecision.values()) {
            boolean fraction = precision.name().endsWith("_INCH");
            if (fraction == inches || precision == MeasurementPrecision.WHOLE) precisions.add(precision);
        }
        return precisions;
    }

    @Override
    protected void onChoicePicked(@NonNull MeasurementPrecision choice) {
        if (listener != null) listener.onPrecisionPicked(this, choice);
    }
}
