package com.pspdfkit.internal.annotations;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.pspdfkit.internal.model.PageDrawable;
import com.pspdfkit.internal.utilities.TransformationUtils;

/** Page drawable that displays any arbitrary rect of your choice, useful for debugging. */
public class DebugRect implements PageDrawable {
    /**
     * Shared by all instances; static so every debug rect uses the same red outline.
     */
    @NonNull private static final Paint debugPaint = new Paint();

    static {
        debugPaint.setStyle(Paint.Style.STROKE);
        debugPaint.setColor(Color.RED);
    }

    private final RectF pageRect;
    @NonNull private final RectF drawRect;

    /**
     * Creates a drawable outlining the given rect.
     *
     * @param rectToDraw PDF coordinates
     */
    public DebugRect(RectF rectToDraw) {
        // The caller's rect is kept by reference, so later changes to it show up on the next
        // updateDisplay.
        this.pageRect = rectToDraw;
        drawRect = new RectF();
    }

    @Override
    public void updateDisplay(@NonNull final Matrix pageBox) {
        // Must run before draw, since drawRect starts empty and would draw nothing useful.
        TransformationUtils.convertPdfRectToViewRect(pageRect, drawRect, pageBox);
    }

    @Override
    public void draw(Context context, @NonNull Canvas canvas) {
        canvas.drawRect(drawRect, debugPaint);
    }
}
