// Stand-in for the PDF SDK's com.pspdfkit.ui.inspector.views.ColorPickerInspectorDetailView: a grid
// of color swatches; tapping one picks that color.
package com.pspdfkit.ui.inspector.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.GridLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class ColorPickerInspectorDetailView extends InspectorViewBase implements ColorPickerInspectorView.ColorPickerDetailView {
    private static final int COLUMNS = 6;

    @NonNull private final List<Integer> colors;
    @NonNull private final List<View> swatches = new ArrayList<>();
    @ColorInt private int selectedColor;
    @Nullable private ColorPickerInspectorView.ColorPickerListener listener;

    public ColorPickerInspectorDetailView(@NonNull Context context, @NonNull List<Integer> colors, @ColorInt int selectedColor,
                                          boolean showSelectionIndicator) {
        super(context, null);
        this.colors = colors;
        this.selectedColor = selectedColor;
        int size = (int) (36 * context.getResources().getDisplayMetrics().density);
        GridLayout grid = new GridLayout(context);
        grid.setColumnCount(COLUMNS);
        for (Integer color : colors) {
            View swatch = new View(context);
            swatch.setOnClickListener(v -> pick(color));
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = size;
            params.height = size;
            params.setMargins(size / 8, size / 8, size / 8, size / 8);
            grid.addView(swatch, params);
            swatches.add(swatch);
        }
        addView(grid);
        showSelection();
    }

    @Override
    public void setOnColorPickedListener(@Nullable ColorPickerInspectorView.ColorPickerListener listener) {
        this.listener = listener;
    }

    @ColorInt public int getSelectedColor() { return selectedColor; }

    protected void pick(@ColorInt int color) {
        selectedColor = color;
        showSelection();
        if (listener != null) listener.onColorPicked(this, color);
    }

    private void showSelection() {
        int stroke = (int) (3 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < swatches.size(); i++) {
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(colors.get(i));
            shape.setStroke(stroke, colors.get(i) == selectedColor ? Color.GRAY : Color.TRANSPARENT);
            swatches.get(i).setBackground(shape);
        }
    }
}
