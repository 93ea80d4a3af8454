package com.pspdfkit.internal.specialMode.handler;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.RectF;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.pspdfkit.annotations.StampAnnotation;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.internal.utilities.DrawingUtils;
import com.pspdfkit.internal.utilities.MathUtils;
import com.pspdfkit.internal.utilities.bitmap.BitmapData;
import com.pspdfkit.internal.utilities.bitmap.BitmapUtils;
import com.pspdfkit.utils.Size;

import io.reactivex.rxjava3.core.Single;

/**
 * Builds image stamp annotations sized in PDF coordinates and placed around a tap point on a page.
 */
public class ImageStampFactory {

    /**
     * Lower bound for each side, so a tiny image or size still gives a stamp that can be seen and
     * grabbed.
     */
    private static final float MIN_STAMP_ANNOTATION_PDF_SIZE = 32.0f;
    private static final float DEFAULT_STAMP_ANNOTATION_PDF_SIZE = 250.0f;

    @NonNull
    private final Context context;

    private final float minStampWidth = MIN_STAMP_ANNOTATION_PDF_SIZE;

    private final float minStampHeight = MIN_STAMP_ANNOTATION_PDF_SIZE;

    private boolean keepAspectRatio = true;

    private float stampWidth = DEFAULT_STAMP_ANNOTATION_PDF_SIZE;

    private float stampHeight = DEFAULT_STAMP_ANNOTATION_PDF_SIZE;

    public ImageStampFactory(@NonNull final Context context) {
        this.context = context;
    }

    /**
     * Sets the width and height of the stamp annotation.
     *
     * @param stampWidth  Stamp annotation width in PDF coordinates.
     * @param stampHeight Stamp annotation height in PDF coordinates.
     */
    public @NonNull ImageStampFactory withStampSize(final float stampWidth, final float stampHeight) {
        // An explicit width and height replace aspect fitting: the image is stretched to this box.
        this.stampWidth = stampWidth;
        this.stampHeight = stampHeight;
        keepAspectRatio = false;
        return this;
    }

    /**
     * Sets the stamp annotation square size.
     * <p>
     * If the image is not square, this will be used to hold the height or the width constant and the other one is adjusted to keep the aspect ratio.
     *
     * @param stampSize The square size of the stamp in PDF coordinates.
     */
    public @NonNull ImageStampFactory withStampSize(final float stampSize) {
        // One size for both sides is only a bounding square; createStampAnnotation shrinks one
        // side to the image aspect ratio.
        this.stampWidth = stampSize;
        this.stampHeight = stampSize;
        this.keepAspectRatio = true;
        return this;
    }

    public @NonNull Single<StampAnnotation> createStampAnnotationAsync(
        final @NonNull PdfDocument document,
        final int pageIndex,
        final @NonNull PointF pageTapPoint,
        final @NonNull Uri imageUri) {
        // The bitmap is read on the Single's scheduler and the annotation is built from its
        // result; read errors reach the subscriber.
        return BitmapUtils.readBitmapAsync(context, imageUri).map(
            bitmapData -> createStampAnnotation(document, pageIndex, pageTapPoint, bitmapData));
    }

    public @NonNull StampAnnotation createStampAnnotation(
        final @NonNull PdfDocument document,
        final int pageIndex,
        final @NonNull PointF pageTapPoint,
        final @NonNull BitmapData imageData) {

        final Size pageSize = document.getPageSize(pageIndex);

        float finalStampWidth = stampWidth;
        float finalStampHeight = stampHeight;

        // If the image is not square and we wish to keep aspect ratio, we'll scale either width or height.
        if (keepAspectRatio) {
            final float imageWidth = imageData.getWidth();
            final float imageHeight = imageData.getHeight();
            // Fitting is skipped when the ratios already match, so a square image in a square box
            // keeps its exact size.
            if (!MathUtils.equal(stampWidth / stampHeight, imageWidth / imageHeight)) {
                // Example: a 250 by 250 box and an 800 by 400 image give 250 by 125.
                final RectF fitRect = DrawingUtils.fitRectInRect(
                    new RectF(0, 0, finalStampWidth, finalStampHeight),
                    new RectF(0, 0, imageWidth, imageHeight));
                // Use width and height from the fitRect. One of them will be the same as the space we have to fit into,
                // while the other one is constrained by aspect ratio.
                finalStampWidth = fitRect.width();
                finalStampHeight = fitRect.height();
            }
        }

        // Clamping comes after fitting, so either side may lose the aspect ratio on a very small
        // or very large page; a page side below 32 would put the upper bound under the lower one.
        finalStampWidth = MathUtils.clamp(finalStampWidth, minStampWidth, pageSize.width);
        finalStampHeight = MathUtils.clamp(finalStampHeight, minStampHeight, pageSize.height);

        final RectF stampRect = DrawingUtils.createPdfRectAroundPoint(
            pageTapPoint.x,
            pageTapPoint.y,
            finalStampWidth,
            finalStampHeight);
        // The bounding rect has top at page height and bottom at 0, matching PDF's upward y axis,
        // so the stamp is moved back onto the page if the tap was near an edge.
        DrawingUtils.clampPdfRectToRect(stampRect, new RectF(0, pageSize.height, pageSize.width, 0));

        final StampAnnotation annotation = new StampAnnotation(pageIndex, stampRect, imageData.getData());
        // Update the rotation to account for the inverted vertical axis.
        annotation.setRotation(0, new Size(stampRect.width(), -stampRect.height()));
        return annotation;
    }
}
