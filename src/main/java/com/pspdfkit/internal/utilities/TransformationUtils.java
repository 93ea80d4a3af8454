package com.pspdfkit.internal.utilities;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * Conversions between PDF page coordinates and view coordinates through an
 * android.graphics.Matrix. Methods named with a single point or rect argument mutate it in place,
 * so callers must pass a copy if they still need the original.
 */
public class TransformationUtils {

    /**
     * Shared scratch buffer for Matrix.mapPoints. It is guarded by synchronizing on itself, so
     * concurrent callers serialize here instead of allocating per point.
     */
    private static final float[] reusePoint = new float[2];

    public static void convertPdfPointToViewPoint(@NonNull PointF inPoint, @NonNull PointF outPoint, @NonNull Matrix pdfToCurrentDocumentMatrix) {
        outPoint.set(inPoint);
        transformPoint(outPoint, pdfToCurrentDocumentMatrix);
    }

    public static void convertPdfPointToViewPoint(@NonNull PointF point, @NonNull Matrix pdfToCurrentDocumentMatrix) {
        transformPoint(point, pdfToCurrentDocumentMatrix);
    }

    public static void convertViewPointToPdfPoint(@NonNull PointF point, @NonNull Matrix pdfToCurrentDocumentMatrix) {
        Matrix viewToPdfMatrix = new Matrix();
        // Matrix.invert leaves the target as identity and returns false when the matrix is
        // singular, e.g. zero scale. The point is then mapped unchanged.
        pdfToCurrentDocumentMatrix.invert(viewToPdfMatrix);
        transformPoint(point, viewToPdfMatrix);
    }

    @NonNull
    public static PointF getUnscaledViewPointAsPdfPoint(@NonNull PointF viewPointPosition, @NonNull Matrix pdfToCurrentDocumentMatrix, float scale) {
        final PointF newPos = new PointF();
        newPos.set(viewPointPosition.x * scale, viewPointPosition.y * scale);
        convertViewPointToPdfPoint(newPos, pdfToCurrentDocumentMatrix);

        return newPos;
    }

    public static PointF mapPdfPointToPdfPoint(@NonNull PointF pdfPoint, @NonNull Matrix pdfToCurrentDocumentMatrix) {
        PointF newPoint = new PointF(pdfPoint.x, pdfPoint.y);
        transformPoint(newPoint, pdfToCurrentDocumentMatrix);
        return newPoint;
    }

    public static void convertPdfPointsToViewPoints(@NonNull List<PointF> points, @NonNull Matrix pdfToCurrentDocumentMatrix) {
        for (PointF point : points) {
            transformPoint(point, pdfToCurrentDocumentMatrix);
        }
    }

    public static void convertViewPointsToPdfPoints(@NonNull List<PointF> points, @NonNull Matrix pdfToCurrentDocumentMatrix) {
        Matrix viewToPdfMatrix = new Matrix();
        pdfToCurrentDocumentMatrix.invert(viewToPdfMatrix);
        for (PointF point : points) {
            transformPoint(point, viewToPdfMatrix);
        }
    }

    public static float convertPdfSizeToViewSize(float pdfSize, @NonNull Matrix pdfToCurrentDocumentMatrix) {
        return transformSize(pdfSize, pdfToCurrentDocumentMatrix);
    }

    public static float convertViewSizeToPdfSize(float viewSize, @NonNull Matrix pdfToCurrentDocumentMatrix) {
        Matrix viewToPdfMatrix = new Matrix();
        pdfToCurrentDocumentMatrix.invert(viewToPdfMatrix);
        return transformSize(viewSize, viewToPdfMatrix);
    }

    /**
     * Uses only the X scale entry, so a non-uniform or rotated matrix yields a size that ignores Y
     * scale and skew.
     */
    public static float transformSize(float size, @NonNull Matrix matrix) {
        return size * getScaleXFromPdfTransformationMatrix(matrix);
    }

    @NonNull
    public static RectF transformPdfRect(@NonNull RectF inRect, @NonNull Matrix pdfToView) {
        pdfToView.mapRect(inRect);
        // After mapping, top is made the larger Y, matching PDF's bottom-up orientation. For
        // example, top 10 and bottom 50 become top 50 and bottom 10.
        if (inRect.bottom > inRect.top) {
            float bottom = inRect.bottom;
            inRect.bottom = inRect.top;
            inRect.top = bottom;
        }
        return inRect;
    }

    public static void convertViewRectToPdfRect(@NonNull RectF inRect, @NonNull Matrix pdfToCurrentDocumentMatrix) {
        Matrix viewToPdfMatrix = new Matrix();
        pdfToCurrentDocumentMatrix.invert(viewToPdfMatrix);
        viewToPdfMatrix.mapRect(inRect);
        // The swap here is unconditional, unlike in transformPdfRect. It relies on mapRect
        // returning a sorted rect, with top at most bottom, so that after the swap top holds the
        // larger PDF Y.
        float bottom = inRect.bottom;
        inRect.bottom = inRect.top;
        inRect.top = bottom;
    }

    public static void convertViewRectToPdfRect(@NonNull RectF inRect, @NonNull RectF outRect, @NonNull Matrix pdfToCurrentDocumentMatrix) {
        outRect.set(inRect);
        convertViewRectToPdfRect(outRect, pdfToCurrentDocumentMatrix);
    }

    public static void convertPdfRectToViewRect(@NonNull RectF inRect, @NonNull Matrix pdfToCurrentDocumentMatrix) {
        pdfToCurrentDocumentMatrix.mapRect(inRect);
    }

    public static void convertPdfRectToViewRect(@NonNull RectF inRect, @NonNull RectF outRect, @NonNull Matrix pdfToCurrentDocumentMatrix) {
        outRect.set(inRect);
        pdfToCurrentDocumentMatrix.mapRect(outRect);
    }

    public static RectF mapPdfRectToPdfRect(@NonNull RectF pdfRect, @NonNull Matrix pdfToCurrentDocumentMatrix) {
        RectF workingCopy = new RectF(pdfRect);
        // PDF rects may arrive with bottom below top. Sorting first keeps the mapped rect and the
        // final swap consistent regardless of input order.
        if (workingCopy.bottom < workingCopy.top) {
            float bottom = workingCopy.bottom;
            workingCopy.bottom = workingCopy.top;
            workingCopy.top = bottom;
        }

        pdfToCurrentDocumentMatrix.mapRect(workingCopy);

        // Swapping back gives the result in the same top-greater-than-bottom form as the PDF
        // input.
        float bottom = workingCopy.bottom;
        workingCopy.bottom = workingCopy.top;
        workingCopy.top = bottom;
        return workingCopy;
    }

    @NonNull
    public static Matrix createMatrixFromComparingRects(@NonNull RectF original, @NonNull RectF transformed) {
        float scaleX = original.width() / transformed.width();
        float scaleY = original.height() / transformed.height();
        // A zero-sized transformed rect gives an infinite or NaN ratio. Identity scale is used
        // then, so the matrix stays finite.
        if (!isFinite(scaleX) || !isFinite(scaleY)) {
            scaleX = 1;
            scaleY = 1;
        }

        Matrix result = new Matrix();
        result.setScale(scaleX, scaleY);

        // Translation is applied after scaling, so transformed.left maps to original.left and
        // transformed.bottom maps to original.bottom. For example, with scale 2 and
        // transformed.left 5, original.left 20 gives translation 10.
        float translationX = original.left - transformed.left * scaleX;
        float translationY = original.bottom - transformed.bottom * scaleY;
        result.postTranslate(translationX, translationY);

        return result;
    }

    public static boolean isFinite(float value) {
        return !Float.isInfinite(value) && !Float.isNaN(value);
    }

    private static void transformPoint(@NonNull PointF point, @NonNull Matrix pdfToCurrentDocumentMatrix) {
        synchronized (reusePoint) {
            reusePoint[0] = point.x;
            reusePoint[1] = point.y;

            pdfToCurrentDocumentMatrix.mapPoints(reusePoint);

            point.x = reusePoint[0];
            point.y = reusePoint[1];
        }
    }

    public static float getScaleXFromPdfTransformationMatrix(@NonNull Matrix pdfTransformationMatrix) {
        // getValues writes the 3x3 matrix in row-major order, so index 0 is MSCALE_X.
        final float[] matrixValues = new float[9];
        pdfTransformationMatrix.getValues(matrixValues);
        return matrixValues[0];
    }

    public static float getUnscaledViewSizeFromPdfPoints(float pdfSize, @NonNull Matrix pdfToCurrentDocumentMatrix, float scale) {
        // Dividing by the caller's scale removes the zoom already in the matrix. For example,
        // matrix scale 4, scale 2 and size 10 give 20. A scale of 0 yields infinity or NaN.
        return getScaleXFromPdfTransformationMatrix(pdfToCurrentDocumentMatrix) / scale * pdfSize;
    }
}
