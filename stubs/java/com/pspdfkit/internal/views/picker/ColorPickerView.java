// Stand-in for the PDF SDK's internal color picker com.pspdfkit.internal.views.picker.ColorPickerView: a row of color blocks.
package com.pspdfkit.internal.views.picker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ColorPickerView extends View {
    private final List<Integer> colors;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int blockWidth;

    public ColorPickerView(Context context, List<Integer> colors, boolean showSelectionIndicator) {
        super(context);
        this.colors = new ArrayList<>(colors);
    }

    public void setBlockWidthDimension(int blockWidth) {
        this.blockWidth = blockWidth;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(Math.max(0, blockWidth) * colors.size(), getDefaultSize(Math.max(0, blockWidth), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < colors.size(); i++) {
            paint.setColor(colors.get(i));
            canvas.drawRect(i * blockWidth, 0, (i + 1) * blockWidth, getHeight(), paint);
        }
    }
}
