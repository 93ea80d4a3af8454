// Stand-in for the PDF SDK's com.pspdfkit.ui.inspector.views.SwitchInspectorView: a labelled on/off switch.
package com.pspdfkit.ui.inspector.views;

import android.content.Context;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SwitchInspectorView extends InspectorViewBase {
    public interface SwitchListener {
        void onSwitchChanged(@NonNull SwitchInspectorView view, boolean isChecked);
    }

    public SwitchInspectorView(@NonNull Context context, @NonNull String label, boolean defaultValue, @Nullable SwitchListener listener) {
        super(context, null);
        Switch toggle = new Switch(context);
        toggle.setText(label);
        toggle.setChecked(defaultValue);
        toggle.setOnCheckedChangeListener((button, checked) -> {
            if (listener != null) listener.onSwitchChanged(this, checked);
        });
        addView(toggle);
    }
}
