// Stand-in for the PDF SDK's com.pspdfkit.ui.inspector.views.BorderStylePickerInspectorView: picks one
// of the offered border styles.
package com.pspdfkit.ui.inspector.views;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

public class BorderStylePickerInspectorView extends ChoiceInspectorView<BorderStylePreset> {
    public interface BorderStylePickerListener {
        void onBorderStylePicked(@NonNull BorderStylePickerInspectorView view, @NonNull BorderStylePreset borderStylePreset);
    }

    @Nullable private final BorderStylePickerListener listener;

    public BorderStylePickerInspectorView(@NonNull Context context, @NonNull String label, @NonNull List<BorderStylePreset> presets,
                                          @NonNull BorderStylePreset defaultPreset, @Nullable BorderStylePickerListener listener) {
        super(context, label, presets, defaultPreset);
        this.listener = listener;
    }

    @NonNull
    @Override
    protected String getChoiceLabel(@NonNull BorderStylePreset preset) {
        String label = preset.getBorderEffect() == com.pspdfkit.annotations.BorderEffect.CLOUDY
            ? preset.getBorderEffect().name() : preset.getBorderStyle().name();
        return preset.getDashArray() != null ? label + " " + preset.getDashArray() : label;
    }

    @Override
    protected void onChoicePicked(@NonNull BorderStylePreset choice) {
        if (listener != null) listener.onBorderStylePicked(this, choice);
    }
}
