package com.pspdfkit.internal.specialMode.handler;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.RectF;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.pspdfkit.annotations.StampAnnotation;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.internal.utilities.GeometryUtils;
import com.pspdfkit.internal.utilities.RectUtils;
import com.pspdfkit.internal.utilities.bitmap.BitmapUtils;
import com.pspdfkit.internal.utilities.bitmap.EncodedBitmap;
import com.pspdfkit.utils.Size;

import io.reactivex.rxjava3.core.Single;

public class StampCreationHandler {
    /**
     * The minimum stamp size in PDF points. A stamp is never clamped below this unless the page
     * itself is smaller.
     */
    private final float minWidth = 32;
    private final float minHeight = 32;
    private final Context context;

    private boolean keepAspectRatio = true;
    private float width = 250;
    private float height = 250;

    public StampCreationHandler(@NonNull Context context) {
        this.context = context;
    }

    @NonNull
    public StampCreationHandler setSize(float size) {
        // Setting a single size gives a square box. The box is then refitted to the image's aspect
        // ratio when the stamp is created.
        width = height = size;
        keepAspectRatio = true;
        return this;
    }

    @NonNull
    public Single createStampFromUri(@NonNull final PdfDocument document,
                                     int pageIndex, @NonNull final PointF position,
                                     @NonNull Uri uri) {

        return BitmapUtils.loadEncodedBitmap(context, uri).map(bitmap -> createStampAnnotation(document, pageIndex, position, bitmap));
    }

    @NonNull
    public StampAnnotation createStampAnnotation(@NonNull final PdfDocument document,
                                                 int pageIndex, @NonNull final PointF position,
                                                 @NonNull final EncodedBitmap bitmap) {
        // Compute the initial stamp width and height.
        final Size pageSize = document.getPageSize(pageIndex);
        float stampWidth = width;
        float stampHeight = height;
        if (keepAspectRatio) {
            // This is the ratio of the requested box, not of the image. The box is only refitted
            // when this ratio differs from the bitmap's ratio.
            float aspectRatio = stampWidth / stampHeight;
            // Adjust width/height to match image aspect ratio.
            final int bitmapWidth = bitmap.getWidth();
            final int bitmapHeight = bitmap.getHeight();
            if (!GeometryUtils.floatsAreEqual(aspectRatio, (float) bitmapWidth / (float) bitmapHeight)) {
                // The box is resized to match the image's proportions using the requested width
                // and height as the starting bounds.
                final RectF fittedRect = RectUtils.fitRect(new RectF(0, 0, stampWidth, stampHeight), new RectF(0, 0, bitmapWidth, bitmapHeight));
                stampWidth = fittedRect.width();
                stampHeight = fittedRect.height();
            }
        }

        // Clamping happens after fitting, so an extreme image ratio can lose its proportions here.
        // For example, a fitted height of 10 becomes 32 while the width stays unchanged.
        stampWidth = GeometryUtils.clamp(stampWidth, minWidth, pageSize.width);
        stampHeight = GeometryUtils.clamp(stampHeight, minHeight, pageSize.height);

        // Create the stamp annotation, kept inside the page bounds.
        final RectF stampRect = RectUtils.createRect(position.x, position.y, stampWidth, stampHeight);
        // PDF page coordinates put the top at the page height and the bottom at 0.
        final RectF documentBounds = new RectF(0, pageSize.height, pageSize.width, 0);
        // Moves the stamp so that it lies fully on the page instead of overhanging its edge.
        RectUtils.keepInside(stampRect, documentBounds);
        final StampAnnotation stampAnnotation = new StampAnnotation(pageIndex, stampRect, bitmap.getData());
        // The rectangle is in PDF coordinates with y pointing up, so its height() is not positive.
        // Negating it gives the unrotated content size.
        stampAnnotation.setRotation(0, new Size(stampRect.width(), -stampRect.height()));
        return stampAnnotation;
    }

}
