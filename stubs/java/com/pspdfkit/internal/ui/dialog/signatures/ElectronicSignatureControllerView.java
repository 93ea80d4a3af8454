// Stand-in for the PDF SDK's internal ElectronicSignatureControllerView: a row or column of the three ink colors; a tap picks one and tells the listener.
package com.pspdfkit.internal.ui.dialog.signatures;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.configuration.signatures.SignatureColorOptions;

public class ElectronicSignatureControllerView extends LinearLayout {
    public enum Orientation { HORIZONTAL, VERTICAL }

    public interface OnColorPickedListener {
        void onColorPicked(@ColorInt int color);
    }

    @Nullable private OnColorPickedListener listener;

    public ElectronicSignatureControllerView(@NonNull Context context) {
        super(context);
    }

    public void setListener(@Nullable OnColorPickedListener listener) {
        this.listener = listener;
    }

    public void setOrientation(@NonNull Orientation orientation) {
        setOrientation(orientation == Orientation.HORIZONTAL ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
    }

    public void setColorOptions(@NonNull SignatureColorOptions options) {
        removeAllViews();
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        for (int color : new int[] { options.option1(getContext()), options.option2(getContext()), options.option3(getContext()) }) {
            View button = new View(getContext());
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(color);
            button.setBackground(circle);
            button.setTag(color);
            button.setOnClickListener(v -> {
                setCurrentlySelectedColor(color);
                if (listener != null) listener.onColorPicked(color);
            });
            addView(button, new LayoutParams(size, size));
        }
    }

    public void setCurrentlySelectedColor(@ColorInt int color) {
        for (int i = 0; i < getChildCount(); i++) {
            View button = getChildAt(i);
            button.setSelected(Integer.valueOf(color).equals(button.getTag()));
            button.setAlpha(button.isSelected() ? 1f : 0.5f);
        }
    }
}
