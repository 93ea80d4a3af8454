// Stand-in for the PDF SDK's internal SignatureView: shows a saved signature's ink lines, scaled to fit the view.
package com.pspdfkit.internal.ui.dialog.signatures;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.signatures.Signature;

import java.util.List;

public class SignatureView extends View {
    @NonNull private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    @NonNull private final Path path = new Path();
    @Nullable private Signature signature;

    public SignatureView(@NonNull Context context) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    public void setSignature(@NonNull Signature signature) {
        this.signature = signature;
        path.reset();
        for (List<PointF> line : signature.getLines()) {
            for (int i = 0; i < line.size(); i++) {
                PointF point = line.get(i);
                if (i == 0) path.moveTo(point.x, point.y); else path.lineTo(point.x, point.y);
            }
        }
        paint.setColor(signature.getInkColor());
        paint.setStrokeWidth(signature.getLineWidth());
        invalidate();
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        if (signature == null || path.isEmpty()) return;
        RectF bounds = new RectF();
        path.computeBounds(bounds, true);
        RectF target = new RectF(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        Matrix matrix = new Matrix();
        matrix.setRectToRect(bounds, target, Matrix.ScaleToFit.CENTER);
        Path scaled = new Path();
        path.transform(matrix, scaled);
        canvas.drawPath(scaled, paint);
    }
}
