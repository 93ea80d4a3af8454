// Stand-in for the PDF SDK's com.pspdfkit.ui.inspector.views.CustomColorPickerInspectorDetailView: the
// color swatches plus a field for any color as a hex value (#RRGGBB).
package com.pspdfkit.ui.inspector.views;

import android.content.Context;
import android.graphics.Color;
import android.widget.EditText;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import java.util.List;

public class CustomColorPickerInspectorDetailView extends ColorPickerInspectorDetailView {
    public CustomColorPickerInspectorDetailView(@NonNull Context context, @NonNull List<Integer> colors, @ColorInt int selectedColor) {
        super(context, colors, selectedColor, false);
        EditText hex = new EditText(context);
        hex.setSingleLine();
        hex.setText(String.format("#%06X", selectedColor & 0xFFFFFF));
        hex.setOnEditorActionListener((view, actionId, event) -> {
            try {
                pick(Color.parseColor(hex.getText().toString().trim()));
            } catch (IllegalArgumentException ignored) {
                // Not a color: nothing is picked.
            }
            return false;
        });
        addView(hex);
    }
}
