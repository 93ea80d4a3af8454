package com.pspdfkit.internal.views.utils;

import android.graphics.RectF;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;

import com.pspdfkit.internal.utilities.GeometryUtils;
import com.pspdfkit.internal.views.document.DocumentView;
import com.pspdfkit.internal.views.document.manager.DocumentLayoutManager;

/**
 * Runs a linear zoom around a fixed pivot, stepping frames on the view's animation queue until the
 * target is reached or it is cancelled.
 */
public class PageZoomAnimator {

    private final DocumentView documentView;

    final private DocumentLayoutManager pageManager;

    private Runnable frameCallback;

    private boolean isAnimating = false;
    private float currentZoom;
    private long currentTimeMillis;
    private long startTimeMillis;
    private float startZoom;
    private float targetZoom;
    private long durationMillis;

    private float pivotX, pivotY;

    public PageZoomAnimator(DocumentView documentView, DocumentLayoutManager pageManager) {
        this.documentView = documentView;
        this.pageManager = pageManager;
    }

    /**
     * Solves the offset of the point for which the ratio between its position and screen size is the same in source and target rectangles.
     */
    public static int solveScrollOffset(int sourceSize, int sourceOffset, int targetSize, int targetOffset) {
        int divisor = sourceOffset + targetSize - sourceSize - targetOffset;
        if (divisor != 0) {
            return (sourceOffset * targetSize - sourceSize * targetOffset) / divisor;
        } else {
            return (sourceSize + sourceOffset) / 2;
        }
    }

    private void updateAnimationFrame() {
        if (!isAnimating) {
            return;
        }

        final float animationProgress;
        // A zero or negative duration jumps straight to the target zoom.
        if (durationMillis > 0) {
            animationProgress = (float) (currentTimeMillis - startTimeMillis) / (float) durationMillis;
        } else {
            animationProgress = 1.f;
        }

        if (animationProgress < 1.f) {
            float newZoom = startZoom + (animationProgress * (targetZoom - startZoom));

            // Each step passes the ratio to the previous frame's zoom, not to the start, so the
            // steps multiply to the overall change.
            pageManager.isZoomAllowed(newZoom / currentZoom, pivotX, pivotY);

            currentZoom = newZoom;
            currentTimeMillis = AnimationUtils.currentAnimationTimeMillis();
            // The next frame is reposted about 8 ms later until progress reaches 1.
            documentView.postOnAnimationDelayed(frameCallback, 8);
        } else {
            // The last step applies the remaining ratio, then the absolute zoom is set so rounding
            // in the steps does not add up.
            pageManager.isZoomAllowed(targetZoom / currentZoom, pivotX, pivotY);
            pageManager.setZoom(targetZoom);
            isAnimating = false;
        }
    }

    public boolean isFinished() {
        return !isAnimating;
    }

    public void startAnimation(float pivotX, float pivotY, float startZoom, float targetZoom, long durationMillis) {
        // Cancel previously running animation if it's available.
        cancel();

        this.pivotX = pivotX;
        this.pivotY = pivotY;

        // Set default values.
        currentZoom = startZoom;
        this.startZoom = startZoom;
        this.targetZoom = targetZoom;
        this.durationMillis = durationMillis;

        pageManager.isZoomWithinBounds(startZoom, pivotX, pivotY);

        startTimeMillis = AnimationUtils.currentAnimationTimeMillis();
        currentTimeMillis = startTimeMillis;

        isAnimating = true;

        if (this.durationMillis > 0) {
            //noinspection Convert2MethodRef
            frameCallback = () -> updateAnimationFrame();
            // The first frame is posted, not run, so progress begins from the timestamp taken just
            // above.
            ViewCompat.postOnAnimationDelayed(documentView, frameCallback, 8);
        } else {
            updateAnimationFrame();
        }
    }

    public void zoomToRect(@NonNull RectF startRect, @NonNull RectF finalRect, float startZoom, long durationMillis) {
        cancel();

        // Calculates what is the ratio of zoom from current zoom level to the desired zoom level.
        float widthRatio = startRect.width() / finalRect.width();
        float heightRatio = startRect.height() / finalRect.height();
        float currentZoom = startZoom;
        // Calculate target zoom by multiplying start zoom by minimum scale.
        targetZoom = Math.min(widthRatio, heightRatio) * startZoom;
        // Clamp target zoom by minimum and maximum zoom level.
        targetZoom = GeometryUtils.clamp(targetZoom, pageManager.getMinZoom(), pageManager.getMaxZoom());

        // Final rect is the bounds for a position we want to zoom into in document coordinates.
        // Start rect, on the other hand, is the bounds of current view window in document coordinates.
        // Difference in left and right sides, and difference between top and bottom sides of both rects determines offset,
        // and by how much should we change the bounds of start rect.

        // When zooming in, We want to keep aspect ratio of the view window and therefore we use zoom of finalRect.height and
        // finalRect.width as basis of calculation and change offset of start rect as to be able to fit it properly.
        float widthDiff = startRect.width() / (targetZoom / startZoom) - finalRect.width();
        float heightDiff = startRect.height() / (targetZoom / startZoom) - finalRect.height();

        // Grows or shrinks finalRect equally on each side so its centre stays and its size matches
        // the view at the clamped zoom. This changes the caller's rect.
        finalRect.left -= widthDiff / 2.f;
        finalRect.right += widthDiff / 2.f;
        finalRect.top -= heightDiff / 2.f;
        finalRect.bottom += heightDiff / 2.f;

        pivotX = solveScrollOffset((int) finalRect.left, (int) finalRect.right,
                (int) startRect.left, (int) startRect.right);

        pivotY = solveScrollOffset((int) finalRect.top, (int) finalRect.bottom,
                (int) startRect.top, (int) startRect.bottom);

        // Set default values.
        this.currentZoom = startZoom;
        this.startZoom = startZoom;
        this.durationMillis = durationMillis;

        // When the zoom barely changes, the view only scrolls to the centre of the final rect
        // instead of zooming.
        boolean isRectSameSize = Math.abs(currentZoom - targetZoom) < 0.001f;
        if (isRectSameSize) {
            pageManager.scrollToPosition((int) ((finalRect.left + finalRect.right) / 2.f),
                    (int) ((finalRect.top + finalRect.bottom) / 2.f),
                    (int) durationMillis);
            isAnimating = false;
        } else {
            pageManager.isZoomWithinBounds(startZoom, pivotX, pivotY);

            startTimeMillis = AnimationUtils.currentAnimationTimeMillis();
            currentTimeMillis = startTimeMillis;

            isAnimating = true;

            if (this.durationMillis > 0) {
                //noinspection Convert2MethodRef
                frameCallback = () -> updateAnimationFrame();
                documentView.postOnAnimationDelayed(frameCallback, 8);
            } else {
                updateAnimationFrame();
            }
        }
    }

    public void cancel() {
        // Only stops further frames; the zoom already applied stays, and no final setZoom happens.
        isAnimating = false;
    }
}
