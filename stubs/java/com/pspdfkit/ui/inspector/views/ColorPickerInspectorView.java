// Stand-in for the PDF SDK's com.pspdfkit.ui.inspector.views.ColorPickerInspectorView: a labelled
// color picker; the detail view below the label holds the choices.
package com.pspdfkit.ui.inspector.views;

import android.content.Context;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.ui.inspector.PropertyInspectorView;

import java.util.List;

public class ColorPickerInspectorView extends InspectorViewBase {
    public interface ColorPickerListener {
        void onColorPicked(@NonNull PropertyInspectorView view, @ColorInt int color);
    }

    /** The view in which the color is actually picked. */
    public interface ColorPickerDetailView extends PropertyInspectorView {
        void setOnColorPickedListener(@Nullable ColorPickerListener listener);
    }

    public ColorPickerInspectorView(@NonNull Context context, @NonNull String label, @NonNull List<Integer> colors,
                                    @ColorInt int defaultColor, @NonNull ColorPickerDetailView detailView,
                                    @Nullable ColorPickerListener listener) {
        super(context, label);
        detailView.setOnColorPickedListener((view, color) -> {
            if (listener != null) listener.onColorPicked(this, color);
        });
        addView(detailView.getView());
    }
}
