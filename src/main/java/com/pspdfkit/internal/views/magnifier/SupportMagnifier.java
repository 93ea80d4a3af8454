package com.pspdfkit.internal.views.magnifier;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.view.View;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.core.view.DisplayCutoutCompat;
import androidx.core.view.ViewCompat;

import com.pspdfkit.internal.utilities.MathUtils;
import com.pspdfkit.internal.utilities.Preconditions;
import com.pspdfkit.internal.utilities.ViewUtils;

/**
 * Magnifier that draws a zoomed-in screenshot of the view hierarchy inside a rounded rectangle.
 */
public class SupportMagnifier {

    /** Default magnification factor. */
    public static final float MAGNIFICATION_FACTOR_DEFAULT = 1.25f;

    /** Horizontal offset for the magnifier content. */
    private static final int OFFSET_X_DP = 0;
    /** Vertical offset for the magnifier content. */
    private static final int OFFSET_Y_DP = -42;

    /** Default magnifier width, in dp. */
    static final int DEFAULT_WIDTH_DP = 100;
    /** Default magnifier height, in dp. */
    static final int DEFAULT_HEIGHT_DP = 48;
    /** Default magnifier corner radius, in dp. */
    static final int DEFAULT_ROUND_CORNER_RADIUS_DP = 38;

    /** Default magnifier shadow elevation, in dp. */
    static final int DEFAULT_ELEVATION_DP = 4;

    @NonNull
    private final View view;
    @NonNull
    private final RoundRectElevation roundRectElevation;

    private final float halfWidth;
    private final float halfHeight;

    // Horizontal offset of the magnifier content relative to the touch point, in pixels.
    private float offsetX;

    // Vertical offset of the magnifier content relative to the touch point, in pixels.
    private float offsetY;

    private final float cornerRadius;

    // The bitmap to be displayed inside the magnifier.
    private Bitmap screenshot;

    // The Paint used to draw the screenshot onto the magnifier canvas.
    private final Paint bitmapPaint;

    // Whether the magnifier content should be shown.
    private boolean showMagnifier;

    // Coordinates of the touch, relative to the view.
    private float centerX, centerY;

    // Cut-out/notch inset.
    private int insetTop = 0;

    // Magnifier zoom.
    private float magnificationFactor = MAGNIFICATION_FACTOR_DEFAULT;

    // Used to draw the magnifier path border (to apply elevation).
    private final Path path = new Path();
    private final RectF magnifierLocalRectBounds = new RectF();
    // Matrix for scaling up the content of the magnifier.
    private final Matrix drawMatrix = new Matrix();
    private final int[] locationOnWindow = new int[2];


    public SupportMagnifier(@NonNull final View view) {
        Preconditions.requireNotNull(view, "View to magnify may not be null.");
        this.view = view;
        this.bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        this.showMagnifier = false;

        // Retrieve top inset during window inset change.
        ViewCompat.setOnApplyWindowInsetsListener( view, ( v, insets) -> {
            final DisplayCutoutCompat displayCutout = insets.getDisplayCutout();
            if (displayCutout != null) {
                // The inset is kept at its previous value when the insets carry no cut-out.
                insetTop = displayCutout.getSafeInsetTop();
            }
            // The consumed stable insets are what the view's children receive.
            return insets.consumeStableInsets();
        });

        final Context context = view.getContext();
        this.roundRectElevation = new RoundRectElevation(view);

        // Sizes are converted to pixels once, so they do not follow a later density change.
        halfWidth = ViewUtils.dpToPx(context, DEFAULT_WIDTH_DP) / 2.0f;
        halfHeight = ViewUtils.dpToPx(context, DEFAULT_HEIGHT_DP) / 2.0f;
        offsetX = ViewUtils.dpToPx(context, OFFSET_X_DP);
        offsetY = ViewUtils.dpToPx(context, OFFSET_Y_DP);
        cornerRadius = ViewUtils.dpToPx(context, DEFAULT_ROUND_CORNER_RADIUS_DP);
    }

    /**
     * Get the default {@code vertical} distance from the finger that the magnifier content
     * appears.
     *
     * @return default vertical offset of the magnifier.
     */
    public float getDefaultVerticalOffset() {
        return offsetY;
    }

    /**
     * Get the default {@code horizontal} distance from the finger that the magnifier content
     * appears.
     *
     * @return the default horizontal offset of the magnifier.
     */
    public float getDefaultHorizontalOffset() {
        return offsetX;
    }

    /**
     * Get the width of the magnifier element canvas.
     *
     * @return the magnifier element width.
     */
    public int getWidth() {
        // Bounds are only set while drawing, so before the first draw this returns 0.
        return (int) magnifierLocalRectBounds.width();
    }

    /**
     * Get the position of the magnifier element window.
     *
     * @return the magnifier window position.
     */
    public Point getPosition() {
        // Like getWidth(), this reflects the last drawn frame and is zero before any draw.
        return new Point((int) magnifierLocalRectBounds.left, (int) magnifierLocalRectBounds.top);
    }

    /**
     * Set the zoom factor of the magnifier content.
     *
     * @param magnificationFactor the zoom factor
     */
    public void setZoom(final float magnificationFactor) {
        // No bounds are enforced here; a factor below 1 shrinks the content.
        this.magnificationFactor = magnificationFactor;
        invalidateSelf();
    }

    /**
     * Set the horizontal position of the magnified content relative to the displayed cursor point.
     * <b>Default zero in X direction and -42dp in Y direction.</b>
     *
     * @param x horizontal offset of the magnifier in pixels
     */
    public void setDefaultHorizontalOffset(final float x) {
        // Takes effect on the next draw; no invalidate is issued here.
        offsetX = x;
    }

    /**
     * Set the vertical position of the magnified content relative to the displayed cursor point.
     * See {@link SupportMagnifier#setDefaultHorizontalOffset(float x)}.
     *
     * @param y vertical offset of the magnifier in pixels
     */
    public void setDefaultVerticalOffset(final float y) {
        offsetY = y;
    }

    /**
     * Set the magnifier shadow elevation.
     *
     * @param elevation elevation.
     */
    public void setElevation(final float elevation) {
        roundRectElevation.setElevation(elevation);
    }

    /**
     * Shows the magnifier. Internally copies the screen bitmap to display it.
     *
     * @param x X coordinate of the magnifier anchor, relative to the view.
     * @param y Y coordinate of the magnifier anchor, relative to the view.
     */
    public void show(@FloatRange final float x, @FloatRange final float y) {
        // The screenshot is taken once per show() call, so content that changes while the
        // magnifier is showing is not reflected until show() is called again.
        screenshot = getScreenshot(view.getRootView());
        showMagnifier = true;
        // Casting to int truncates toward zero, so the anchor snaps to whole pixels.
        final int posX = (int) x;
        final int posY = (int) y;
        centerX = posX;
        centerY = posY;
        invalidateSelf();
    }

    /**
     * Dismisses the magnifier, or do nothing if it is already dismissed.
     */
    public void dismiss() {
        showMagnifier = false;
        invalidateSelf();
    }

    /**
     * Obtains the view root screenshot.
     *
     * @param rootView parent view
     * @return screenshot bitmap
     */
    private Bitmap getScreenshot(final View rootView) {
        // The flag is restored after the capture, so a show() while already showing keeps its
        // state.
        boolean showMagnifier = this.showMagnifier;
        // Hide the magnifier to take screenshot w/o it.
        this.showMagnifier = false;
        rootView.setDrawingCacheEnabled(true);
        rootView.setDrawingCacheBackgroundColor(Color.WHITE);
        rootView.buildDrawingCache(true);
        // Grab the cached Bitmap for this View.
        Bitmap screenshot = rootView.getDrawingCache(false);
        // Show the magnifier back.
        this.showMagnifier = showMagnifier;
        // The drawing cache belongs to the root view and is released when caching is disabled
        // below, so a copy is kept. A null cache leaves the screenshot null and drawMagnifier then
        // draws nothing.
        screenshot = (screenshot != null) ? Bitmap.createBitmap(screenshot) : null;
        rootView.setDrawingCacheEnabled(false);
        return screenshot;
    }

    /**
     * Draws the magnifier bitmap.
     *
     * @param canvas canvas to draw the magnifier on
     */
    private void drawMagnifier(final Canvas canvas) {
        // getScreenshot() can return null when the drawing cache is unavailable.
        if (screenshot == null) return;

        // Everything below, clip and translate included, is undone by restore(), so the view's own
        // drawing is not affected.
        canvas.save();

        // Rectangle to display the content (zoomed parts) of the magnifier (relative to the magnifier element canvas).
        final float magnifierContentLeft = sanitizePosX(centerX);
        final float magnifierContentTop = sanitizePosY(centerY);
        // The content coordinates hold the rect centre, so the rect spans halfWidth and halfHeight
        // on each side of it.
        final float magnifierContentRight = magnifierContentLeft + halfWidth;
        final float magnifierContentBottom = magnifierContentTop + halfHeight;
        magnifierLocalRectBounds.set(
                magnifierContentLeft - halfWidth,
                magnifierContentTop - halfHeight,
                magnifierContentRight,
                magnifierContentBottom);
        // The clamped rect is in view-local coordinates; adding scroll moves it into canvas
        // coordinates, and the offset shifts it off the finger (default 42dp above, so the finger
        // does not cover it).
        magnifierLocalRectBounds.offset(view.getScrollX() + offsetX, view.getScrollY() + offsetY);

        // Handle the magnifier highlighting/shadow (displayed on top of the overall magnification element canvas).
        roundRectElevation.onDraw(canvas, magnifierLocalRectBounds.left, magnifierLocalRectBounds.top);

        // Clip the canvas to draw only within the rounded rectangle area.
        path.reset();
        path.addRoundRect(magnifierLocalRectBounds, cornerRadius, cornerRadius, Path.Direction.CW);
        // The shadow is drawn before clipping so it can extend outside the rounded rect.
        canvas.clipPath(path);

        // Magnifier actual magnification content.
        view.getLocationInWindow(locationOnWindow);

        // The screenshot is of the root view, so its pixels are in window coordinates; subtracting
        // the view's window location maps them back onto this view's canvas, and the offset moves
        // them along with the rect.
        final float left = (view.getScrollX() - locationOnWindow[0]) + offsetX;
        final float top = (view.getScrollY() - locationOnWindow[1]) + offsetY;
        // Move the canvas so that the content of the screenshot is visible inside the magnifier canvas/content part.
        canvas.translate(left, top);
        drawMatrix.reset();
        // Scale to the desired magnification factor.
        // Bitmap should be zoomed around the *un-transformed* center of their destination.
        drawMatrix.postScale(magnificationFactor, magnificationFactor, centerX + locationOnWindow[0], centerY + locationOnWindow[1]);
        // Draw the previously obtained screenshot.
        canvas.drawBitmap(screenshot, drawMatrix, bitmapPaint);

        canvas.restore();
    }

    private void invalidateSelf() {
        view.invalidate();
    }

    private float sanitizePosX(@FloatRange final float magnifierCenterX) {
        final int viewWidth = view.getWidth();
        // Makes sure the shown magnifier does not exceed the display region.
        final float min = halfWidth - offsetX;
        // Clamping the touch point rather than the rect keeps the whole rect inside the view once
        // the offset is added: the centre plus offset stays between halfWidth and viewWidth -
        // halfWidth. If the view is narrower than the magnifier, the bounds cross and the result
        // depends on MathUtils.clamp.
        final float max = viewWidth - halfWidth - offsetX;
        return MathUtils.clamp(magnifierCenterX, min, max);
    }

    private float sanitizePosY(@FloatRange final float magnifierCenterY) {
        final int viewHeight = view.getHeight();
        // Makes sure the shown magnifier does not exceed the display region.
        final float min = halfHeight - offsetY + insetTop;
        final float max = viewHeight - halfHeight - offsetY;
        return MathUtils.clamp(magnifierCenterY, min, max);
    }

    public void onDraw(final Canvas canvas) {
        // Nothing is drawn while hidden; dismiss() only clears the flag and redraws.
        if (showMagnifier) drawMagnifier(canvas);
    }

    public void onDetachedFromWindow() {
        roundRectElevation.onDetachedFromWindow();
    }

    public void onAttachedToWindow() {
        roundRectElevation.onAttachedToWindow();
    }
}
