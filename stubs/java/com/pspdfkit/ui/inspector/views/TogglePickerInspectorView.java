// Stand-in for the PDF SDK's com.pspdfkit.ui.inspector.views.TogglePickerInspectorView: a labelled
// toggle with optional texts for its on and off states.
package com.pspdfkit.ui.inspector.views;

import android.content.Context;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TogglePickerInspectorView extends InspectorViewBase {
    public interface TogglePickerListener {
        void onSelectionChanged(@NonNull TogglePickerInspectorView view, boolean selected);
    }

    public TogglePickerInspectorView(@NonNull Context context, @NonNull String label, @NonNull String onText, @NonNull String offText,
                                     boolean defaultSelection, @Nullable TogglePickerListener listener) {
        super(context, null);
        Switch toggle = new Switch(context);
        toggle.setText(label);
        toggle.setTextOn(onText);
        toggle.setTextOff(offText);
        toggle.setChecked(defaultSelection);
        toggle.setOnCheckedChangeListener((button, checked) -> {
            if (listener != null) listener.onSelectionChanged(this, checked);
        });
        addView(toggle);
    }
}
