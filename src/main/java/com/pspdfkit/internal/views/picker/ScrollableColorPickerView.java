package com.pspdfkit.internal.views.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;

import com.pspdfkit.internal.utilities.PresentationUtils;

/**
 * Horizontally scrolling wrapper around a single ColorPickerView, sized so that part of the next
 * color block stays visible past the right edge.
 */
public class ScrollableColorPickerView extends HorizontalScrollView {

    @NonNull private ColorPickerView colorPickerView;

    public ScrollableColorPickerView(@NonNull Context context, @NonNull ColorPickerView colorPickerView) {
        super(context);
        this.colorPickerView = colorPickerView;
        setHorizontalScrollBarEnabled(false);
        addView(colorPickerView);
    }

    public ScrollableColorPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollableColorPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public ScrollableColorPickerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        setHorizontalScrollBarEnabled(false);
        // Views inflated from XML get the default annotation colors. The programmatic constructor
        // takes a caller-supplied picker instead.
        colorPickerView = new ColorPickerView(context, PresentationUtils.ANNOTATION_PICKER_DEFAULT_COLORS, true);
        addView(colorPickerView);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The 10 px subtracted here is separate from the 10 px taken from each block below. For
        // example, a 560 px spec gives 550, then 550 / 5.5 - 10 = 90 px per block.
        final int width = getDefaultSize(0, widthMeasureSpec) - 10;
        // Sizes the color blocks so that about five and a half of them fit into the visible width.
        final int colorOffset = (int) (width / 5.5 - 10.0);
        // Block width must be set before super.onMeasure so the child is measured with the new
        // size. A very narrow or zero width yields a negative block width.
        colorPickerView.setBlockWidthDimension(colorOffset);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @NonNull
    public ColorPickerView getColorPickerView() {
        return colorPickerView;
    }
}
