// Stand-in for the PDF SDK's com.pspdfkit.ui.inspector.views.ScaleCalibrationPickerInspectorView:
// asks for the real length of a line annotation, in a chosen unit, to calibrate a scale against it.
package com.pspdfkit.ui.inspector.views;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.LineAnnotation;
import com.pspdfkit.annotations.measurements.Scale;

import java.util.Arrays;

public class ScaleCalibrationPickerInspectorView extends InspectorViewBase {
    public interface CalibrationPickerListener {
        void onCalibrationPicked(@NonNull ScaleCalibrationPickerInspectorView view, float value, @NonNull Scale.UnitTo unit);
    }

    @NonNull private final LineAnnotation annotation;
    @NonNull private Scale.UnitTo unit;
    private float value = 1f;

    public ScaleCalibrationPickerInspectorView(@NonNull LineAnnotation annotation, @NonNull Context context, @NonNull String label,
                                               @NonNull Scale.UnitTo defaultUnit, boolean focusScaleValue,
                                               @Nullable CalibrationPickerListener listener) {
        super(context, label);
        this.annotation = annotation;
        this.unit = defaultUnit;
        LinearLayout row = new LinearLayout(context);
        NumberField field = new NumberField(context, value, newValue -> {
            value = newValue;
            if (listener != null) listener.onCalibrationPicked(this, value, unit);
        });
        row.addView(field, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        row.addView(new ChoiceInspectorView<Scale.UnitTo>(context, null, Arrays.asList(Scale.UnitTo.values()), unit) {
            @Override
            protected void onChoicePicked(@NonNull Scale.UnitTo newUnit) {
                unit = newUnit;
                if (listener != null) listener.onCalibrationPicked(ScaleCalibrationPickerInspectorView.this, value, unit);
            }
        }, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(row);
        if (focusScaleValue) field.requestFocus();
    }

    @NonNull public LineAnnotation getAnnotation() { return annotation; }
}
