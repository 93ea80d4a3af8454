// Stand-in for the PDF SDK's com.pspdfkit.ui.inspector.views.SliderPickerInspectorView: a label and
// a slider over a range of whole values, with the value shown in the given unit format.
package com.pspdfkit.ui.inspector.views;

import android.content.Context;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Locale;

public class SliderPickerInspectorView extends InspectorViewBase {
    public interface SliderPickerListener {
        void onValuePicked(@NonNull SliderPickerInspectorView view, int value);
    }

    @NonNull private final String unitFormat;
    @NonNull private final TextView valueText;

    public SliderPickerInspectorView(@NonNull Context context, @NonNull String label, @NonNull String unitFormat,
                                     int minValue, int maxValue, int defaultValue, @Nullable SliderPickerListener listener) {
        super(context, label);
        this.unitFormat = unitFormat;
        valueText = new TextView(context);
        addView(valueText);
        SeekBar seekBar = new SeekBar(context);
        seekBar.setMax(Math.max(0, maxValue - minValue));
        seekBar.setProgress(Math.min(Math.max(defaultValue, minValue), maxValue) - minValue);
        showValue(minValue + seekBar.getProgress());
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                showValue(minValue + progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                if (listener != null) listener.onValuePicked(SliderPickerInspectorView.this, minValue + bar.getProgress());
            }
        });
        addView(seekBar);
    }

    private void showValue(int value) {
        valueText.setText(unitFormat.contains("%")
            ? String.format(Locale.getDefault(), unitFormat, String.valueOf(value))
            : value + " " + unitFormat);
    }
}
