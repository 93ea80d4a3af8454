// Stand-in for the PDF SDK's com.pspdfkit.ui.inspector.views.UnitsPickerInspectorView: picks a
// measurement unit.
package com.pspdfkit.ui.inspector.views;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.measurements.Scale;

import java.util.Arrays;

public class UnitsPickerInspectorView extends ChoiceInspectorView<Scale.UnitTo> {
    public interface UnitPickerListener {
        void onUnitPicked(@NonNull UnitsPickerInspectorView view, @NonNull Scale.UnitTo unit);
    }

    @Nullable private final UnitPickerListener listener;

    public UnitsPickerInspectorView(@NonNull Context context, @NonNull String label, @NonNull Scale.UnitTo defaultValue,
                                    @Nullable UnitPickerListener listener) {
        super(context, label, Arrays.asList(Scale.UnitTo.values()), defaultValue);
        this.listener = listener;
    }

    @Override
    protected void onChoicePicked(@NonNull Scale.UnitTo choice) {
        if (listener != null) listener.onUnitPicked(this, choice);
    }
}
