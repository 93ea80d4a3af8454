// Part of the stand-in for the PDF SDK's inspector views (com.pspdfkit.ui.inspector.views): a strip
// that draws a sample of the annotation being created, in the creation controller's current style.
package com.pspdfkit.ui.inspector.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

import androidx.annotation.NonNull;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.ui.inspector.PropertyInspectorController;
import com.pspdfkit.ui.inspector.PropertyInspectorView;
import com.pspdfkit.ui.special_mode.controller.AnnotationCreationController;

public abstract class AnnotationPreviewView extends View implements PropertyInspectorView {
    @NonNull final AnnotationCreationController controller;
    @NonNull final AnnotationType type;
    @NonNull final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int height;

    protected AnnotationPreviewView(@NonNull Context context, @NonNull AnnotationType type, @NonNull AnnotationCreationController controller) {
        super(context);
        this.type = type;
        this.controller = controller;
        height = (int) (72 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        float inset = 16 * density;
        RectF area = new RectF(inset, inset, getWidth() - inset, getHeight() - inset);
        paint.setStrokeWidth(Math.max(1f, controller.getThickness() * density));
        paint.setAlpha(255);
        int alpha = Math.round(controller.getAlpha() * 255);
        switch (type) {
            case FREETEXT:
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(controller.getColor());
                paint.setAlpha(alpha);
                paint.setTextSize(controller.getTextSize() * density);
                canvas.drawText("Aa", area.left, area.centerY() + paint.getTextSize() / 3, paint);
                break;
            case REDACT:
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(controller.getFillColor());
                canvas.drawRect(area, paint);
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(controller.getOutlineColor());
                canvas.drawRect(area, paint);
                break;
            case SQUARE:
            case CIRCLE:
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(controller.getFillColor());
                paint.setAlpha(Math.min(alpha, Color.alpha(controller.getFillColor())));
                drawShape(canvas, area);
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(controller.getColor());
                paint.setAlpha(alpha);
                drawShape(canvas, area);
                break;
            case NONE:
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(Color.GRAY);
                canvas.drawCircle(area.centerX(), area.centerY(), controller.getThickness() * density / 2, paint);
                break;
            default:
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(controller.getColor());
                paint.setAlpha(alpha);
                Path path = new Path();
                path.moveTo(area.left, area.centerY());
                if (type == AnnotationType.INK) {
                    path.cubicTo(area.left + area.width() / 3, area.top, area.left + 2 * area.width() / 3, area.bottom, area.right, area.centerY());
                } else {
                    path.lineTo(area.right, area.centerY());
                }
                canvas.drawPath(path, paint);
                break;
        }
    }

    private void drawShape(@NonNull Canvas canvas, @NonNull RectF area) {
        if (type == AnnotationType.CIRCLE) canvas.drawOval(area, paint);
        else canvas.drawRect(area, paint);
    }

    @NonNull @Override public View getView() { return this; }
    @Override public void bindController(@NonNull PropertyInspectorController controller) { invalidate(); }
    @Override public void unbindController() { }
    @Override public int getPropertyInspectorMinHeight() { return height; }
    @Override public int getPropertyInspectorMaxHeight() { return height; }
    @Override public int getSuggestedHeight() { return height; }
}
