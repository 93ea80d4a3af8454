// Stand-in for the PDF SDK's com.pspdfkit.ui.inspector.views.ScalePickerInspectorView: edits a
// measurement scale (a length on the page and the real length it stands for).
package com.pspdfkit.ui.inspector.views;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.measurements.Scale;

import java.util.Arrays;

public class ScalePickerInspectorView extends InspectorViewBase {
    public interface ScalePickerListener {
        void onScalePicked(@NonNull ScalePickerInspectorView view, @NonNull Scale scale);
    }

    @NonNull private Scale scale;

    public ScalePickerInspectorView(@NonNull Context context, @NonNull String label, @NonNull Scale defaultScale,
                                    @Nullable ScalePickerListener listener) {
        super(context, label);
        scale = defaultScale;
        LinearLayout row = new LinearLayout(context);
        row.addView(new NumberField(context, scale.valueFrom, value -> {
            scale = new Scale(value, scale.unitFrom, scale.valueTo, scale.unitTo);
            if (listener != null) listener.onScalePicked(this, scale);
        }), new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        row.addView(new ChoiceInspectorView<Scale.UnitFrom>(context, null, Arrays.asList(Scale.UnitFrom.values()), scale.unitFrom) {
            @Override
            protected void onChoicePicked(@NonNull Scale.UnitFrom unit) {
                scale = new Scale(scale.valueFrom, unit, scale.valueTo, scale.unitTo);
                if (listener != null) listener.onScalePicked(ScalePickerInspectorView.this, scale);
            }
        }, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        row.addView(new NumberField(context, scale.valueTo, value -> {
            scale = new Scale(scale.valueFrom, scale.unitFrom, value, scale.unitTo);
            if (listener != null) listener.onScalePicked(this, scale);
        }), new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        row.addView(new ChoiceInspectorView<Scale.UnitTo>(context, null, Arrays.asList(Scale.UnitTo.values()), scale.unitTo) {
            @Override
            protected void onChoicePicked(@NonNull Scale.UnitTo unit) {
                scale = new Scale(scale.valueFrom, scale.unitFrom, scale.valueTo, unit);
                if (listener != null) listener.onScalePicked(ScalePickerInspectorView.this, scale);
            }
        }, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(row);
    }
}
