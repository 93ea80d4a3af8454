package com.pspdfkit.internal.utilities;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import java.util.List;

public class MatrixUtils {
  /**
   * Reusable buffer for mapping points, so that mapping a point doesn't allocate.
   *
   * <p>Access is synchronized on this array.
   */
  private static final float[] tmpPoints = new float[2];

  /**
   * {@link Matrix#mapPoints(float[])} uses a float array to map the values. In order to avoid
   * allocation, this allocates memory once and later reuses it.
   *
   * @param point The point to be transformed.
   * @param matrix The matrix to transform the point.
   */
  public static void mapPoint(@NonNull final PointF point, @NonNull final Matrix matrix) {
    // This shares the synchronized buffer, so concurrent callers serialize on tmpPoints for the
    // short copy-map-copy sequence.
    mapPointInPlace(point, matrix);
  }

  /**
   * Maps a point by a matrix.
   *
   * @param point The point to be transformed.
   * @param matrix The matrix to transform the point.
   * @return The transformed point.
   */
  public static PointF mapPointCopy(@NonNull final PointF point, @NonNull final Matrix matrix) {
    // The input point is copied first, so the caller's PointF is never changed.
    final PointF mappedPoint = new PointF(point.x, point.y);
    mapPointInPlace(mappedPoint, matrix);
    return mappedPoint;
  }

  /**
   * Maps a scalar by a matrix.
   *
   * <p>Important: this only works for uniform scaling (no rotation and no skew).
   *
   * @param scale The scale float to map.
   * @param matrix The matrix to transform the scale.
   * @return The transformed value.
   */
  public static float mapScale(final float scale, @NonNull final Matrix matrix) {
    // Only MSCALE_X is read. With rotation, MSCALE_X holds scale*cos(angle), so a 90° rotation
    // gives 0.
    return getScaleX(matrix) * scale;
  }

  /**
   * Scales a value by matrix. This is like rescaling a value by a matrix.
   *
   * <p>Important: this only works for uniform scaling (no rotation and no skew).
   *
   * @param value The scale value in original coordinates.
   * @param matrix The matrix to transform the value.
   * @return The transformed value.
   */
  public static float scaleValueByMatrix(final float value, @NonNull final Matrix matrix) {
    return getScaleX(matrix) * value;
  }

  /**
   * Transforms the point by the matrix and stores the transformed point in to.
   *
   * @param point The point to be transformed.
   * @param matrix The matrix to transform the point.
   */
  public static void mapPointTo(
      @NonNull final PointF point, @NonNull PointF to, @NonNull final Matrix matrix) {
    // to is overwritten before mapping, so passing the same object as point and to is allowed.
    to.set(point);
    mapPoint(to, matrix);
  }

  /**
   * Maps a float by the inverse of a matrix.
   *
   * <p>Important: this only works for uniform scaling (no rotation and no skew).
   *
   * @param scale The scale float to map.
   * @param matrix The matrix to transform the scale.
   * @return The transformed value.
   */
  public static float invertMapScale(final float scale, @NonNull final Matrix matrix) {
    final Matrix inverse = new Matrix();
    // invert's boolean result is ignored. A non-invertible matrix, such as a zero scale, gives no
    // meaningful inverse here.
    matrix.invert(inverse);
    return scaleValueByMatrix(scale, inverse);
  }

  /**
   * Maps a point by the inverse of a matrix.
   *
   * @param point The point to be transformed.
   * @param matrix The matrix to transform the point.
   */
  public static void invertMapPoint(@NonNull final PointF point, @NonNull final Matrix matrix) {
    final Matrix inverse = new Matrix();
    matrix.invert(inverse);
    mapPoint(point, inverse);
  }

  /**
   * Transforms the scaled point by the inverse of the matrix.
   *
   * @param point The point to transform (scale + inverse matrix).
   * @param matrix The matrix whose inverse transforms the point.
   * @param scale The scale of the point.
   * @return The transformed point.
   */
  @NonNull
  public static PointF mapPointScaled(
      @NonNull final PointF point, @NonNull final Matrix matrix, final float scale) {

    // A new PointF is used so the caller's point is left unchanged. The scale is applied before
    // the inverse matrix. For example, (10,20) with scale 2 is inverse-mapped from (20,40).
    PointF points = new PointF();
    points.set(point.x * scale, point.y * scale);
    invertMapPoint(points, matrix);

    return points;
  }

  /**
   * Maps a list of points by a matrix.
   *
   * @param points The list of points to transform.
   * @param matrix The matrix to transform the points.
   */
  public static void mapPoints(@NonNull final List<PointF> points, @NonNull final Matrix matrix) {
    for (PointF point : points) {
      MatrixUtils.mapPoint(point, matrix);
    }
  }

  /**
   * Maps a list of points by the inverse of a matrix.
   *
   * @param points The list of points to transform.
   * @param matrix The matrix to transform the points.
   */
  public static void invertMapPoints(
      @NonNull final List<PointF> points, @NonNull final Matrix matrix) {
    // The inverse is computed once and reused for every point instead of being inverted per
    // element.
    final Matrix inverse = new Matrix();
    matrix.invert(inverse);
    for (PointF point : points) {
      MatrixUtils.mapPoint(point, inverse);
    }
  }

  /**
   * Maps a rect by a matrix.
   *
   * @param rect The rect to transform.
   * @param matrix The matrix to transform the rect.
   */
  public static void mapRect(@NonNull final RectF rect, @NonNull final Matrix matrix) {
    matrix.mapRect(rect);
  }

  /**
   * Maps a copy of a rect by a matrix. Before mapping, the copy is ordered so that its bottom is not
   * smaller than its top; after mapping, its top and bottom are swapped.
   *
   * @param rect The rect to transform. It is not modified.
   * @param matrix The matrix to transform the rect.
   * @return The transformed copy.
   */
  public static RectF mapRectCopy(@NonNull final RectF rect, @NonNull final Matrix matrix) {
    // Unlike mapRect, this leaves the input rect untouched. Its top is first put at or below its
    // bottom so that mapRect gets an ordered rect.
    final RectF mappedRect = new RectF(rect);
    if (mappedRect.bottom < mappedRect.top) {
      final float bottom = mappedRect.bottom;
      mappedRect.bottom = mappedRect.top;
      mappedRect.top = bottom;
    }
    // Matrix.mapRect returns a sorted rect where top is at most bottom.
    matrix.mapRect(mappedRect);

    // The swap is always done, so the result has top at least bottom, which suits coordinates
    // where y grows upward.
    final float tmp = mappedRect.bottom;
    mappedRect.bottom = mappedRect.top;
    mappedRect.top = tmp;
    return mappedRect;
  }

  /**
   * Maps a rect by the inverse of a matrix.
   *
   * @param rect The rect to transform.
   * @param matrix The matrix to transform the rect.
   */
  public static void invertMapRect(@NonNull final RectF rect, @NonNull final Matrix matrix) {
    final Matrix inverse = new Matrix();
    matrix.invert(inverse);
    // inverse map the rect.
    inverse.mapRect(rect);

    // The rect is vertically flipped after mapping.
    // We need to revert the vertical flip.
    final float tmp = rect.bottom;
    // After this swap top is at least bottom, the same convention that mapRectCopy returns.
    rect.bottom = rect.top;
    rect.top = tmp;
  }

  /**
   * Maps a rect by a matrix into the given RectF.
   *
   * @param rect The rect to transform.
   * @param matrix The matrix to transform the rect.
   * @param to The rect the transformed rect stores.
   */
  public static void mapRectTo(
      @NonNull final RectF rect, @NonNull final RectF to, @NonNull final Matrix matrix) {
    // As in mapPointTo, to is set before mapping, so rect and to may be the same object.
    to.set(rect);
    MatrixUtils.mapRect(to, matrix);
  }

  /**
   * Maps a rect by the inverse of a matrix into the given RectF.
   *
   * <p>The top and bottom of the resulting rect are swapped after mapping.
   *
   * @param rect The rect to transform.
   * @param matrix The matrix to transform the rect.
   * @param to The rect the transformed rect stores.
   */
  public static void invertMapRectTo(
      @NonNull final RectF rect, @NonNull final RectF to, @NonNull final Matrix matrix) {
    to.set(rect);
    MatrixUtils.invertMapRect(to, matrix);
  }

  /**
   * Maps a rect by a matrix.
   *
   * <p>Due to the way {@link Matrix#mapRect(RectF)} works it will return a wrong rect after mapping
   * due to the fact that the Android coordinate system is flipped in the vertical direction.
   *
   * <p>It makes sure the <code>top</code> is never smaller than the <code>bottom</code>.
   *
   * @param rect The rect to transform.
   * @param matrix The matrix to transform the rect.
   * @return Returns normalized rect.
   */
  @NonNull
  public static RectF mapRectNormalized(@NonNull final RectF rect, @NonNull final Matrix matrix) {
    // This changes rect in place and returns that same instance, not a copy.
    matrix.mapRect(rect);
    // mapRect leaves top at most bottom, so this branch swaps whenever the rect has non-zero
    // height. Equal values stay as they are.
    if (rect.bottom > rect.top) {
      float top = rect.bottom;
      rect.bottom = rect.top;
      rect.top = top;
    }

    return rect;
  }

  /**
   * Given two rectangles, source and destination positions, it creates a fitMatrix in order to
   * create a fitted view for the given destination position.
   *
   * <p>Usage: RectF originalRect = new RectF(0,0, view.getWidth(), view.getHeight());
   * <p>Matrix fitMatrix = createFitMatrix(src, originalRect);
   *
   * @param src the source view size. This is the rect within we want to fit.
   * @param dest the destination/original view size.
   * @return Returns fitMatrix from the destination rect to resize it to match the source rect
   *     size/pos.
   */
  @NonNull
  public static Matrix createFitMatrix(@NonNull final RectF src, @NonNull final RectF dest) {
    // Example: src 200x100 and dest 100x100 give scaleX 2 and scaleY 1. A dest of zero width or
    // height divides by zero and produces Infinity or NaN.
    float scaleX = src.width() / dest.width();
    float scaleY = src.height() / dest.height();

    // If either scale is non-finite, both fall back to 1, which gives a pure translation rather
    // than a broken matrix.
    if (!isFiniteValue(scaleX) || !isFiniteValue(scaleY)) {
      scaleX = 1f;
      scaleY = 1f;
    }

    Matrix fitMatrix = new Matrix();
    fitMatrix.setScale(scaleX, scaleY);

    // The translation is added after the scale, so dest.left*scaleX maps to src.left. Using bottom
    // instead of top aligns the bottom edges, which suits y-up page coordinates.
    float xPos = src.left - dest.left * scaleX;
    float yPos = src.bottom - dest.bottom * scaleY;
    fitMatrix.postTranslate(xPos, yPos);

    return fitMatrix;
  }

  public static boolean isFiniteValue(final float value) {
    return !(Float.isInfinite(value) || Float.isNaN(value));
  }

  /**
   * Get the scaleX from the transformation matrix.
   *
   * <p>Important: this only works for uniform scaling (no rotation and no skew).
   *
   * @param matrix The matrix to get scaleX from.
   */
  public static float getScaleX(@NonNull Matrix matrix) {
    // A new array is allocated on every call, unlike the shared tmpPoints buffer.
    final float[] values = new float[9];
    matrix.getValues(values);
    return values[Matrix.MSCALE_X];
  }

  /**
   * Rescales a value by the ratio of the matrix's scaleX to the original scaleX.
   *
   * <p>Important: this only works for uniform scaling (no rotation and no skew).
   *
   * @param value The scale value in original coordinates.
   * @param matrix The matrix to transform the value.
   * @param originalScaleX The old scaleX value.
   * @return The transformed value.
   */
  public static float rescaleValue(
      final float value, @NonNull final Matrix matrix, final float originalScaleX) {

    // An originalScaleX of 0 gives Infinity or NaN. The result is not checked here.
    float scaleRatio = getScaleX(matrix) / originalScaleX;

    return scaleRatio * value;
  }

  /**
   * Maps a point by a matrix, reusing {@link #tmpPoints} to avoid allocation.
   *
   * @param point The point to be transformed.
   * @param matrix The matrix to transform the point.
   */
  private static void mapPointInPlace(@NonNull final PointF point, @NonNull final Matrix matrix) {
    final float[] points = tmpPoints;
    // Locking the shared static buffer keeps one thread's values from being overwritten by another
    // thread between the copy in and the copy out.
    synchronized (points) {
      points[0] = point.x;
      points[1] = point.y;
      matrix.mapPoints(points);
      point.x = points[0];
      point.y = points[1];
    }
  }

}
