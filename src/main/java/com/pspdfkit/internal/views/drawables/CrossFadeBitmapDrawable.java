package com.pspdfkit.internal.views.drawables;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Drawable similar to BitmapDrawable but also allows for cross fading
 * with another drawable.
 */
public class CrossFadeBitmapDrawable extends BitmapDrawable {
    /** The drawable to render before this drawable during a cross-fade. */
    @Nullable
    private Drawable previousDrawable;
    /** Whether this drawable is cross fading with previousDrawable. */
    private boolean fading;
    /** The system time (in milliseconds) when a cross-fade for this draw was started. */
    private final long startTime;
    /** The drawable's desired alpha. */
    private int alpha = 0xFF;

    public CrossFadeBitmapDrawable(@NonNull Resources resources,
                                   @NonNull Bitmap bitmap,
                                   @Nullable Drawable previousDrawable,
                                   boolean fading) {
        super(resources, bitmap);
        if (fading) {
            this.previousDrawable = previousDrawable;
        }
        this.fading = fading;
        this.startTime = SystemClock.uptimeMillis();
    }

    @Override
    public void draw(Canvas canvas) {
        // Do not draw recycled bitmaps.
        if (getBitmap() == null || getBitmap().isRecycled()) {
            return;
        }

        if (!fading) {
            super.draw(canvas);
        } else {
            // The fade lasts 100 ms from construction. For example, 50 ms in gives 0.5, which is
            // half of the requested alpha.
            float normalized = ((float) (SystemClock.uptimeMillis() - startTime)) / 100.0f;
            if (normalized >= 1.0f) {
                // Once complete, the previous drawable is released and later draws take the plain
                // path.
                fading = false;
                previousDrawable = null;
                super.draw(canvas);
            } else {
                if (previousDrawable != null)
                    previousDrawable.draw(canvas);

                // Draw this drawable with the correct alpha based on how far the transition is.
                super.setAlpha((int) (normalized * (float) this.alpha));
                super.draw(canvas);
                // The stored alpha is restored so the temporary fade value does not leak into
                // later draws.
                super.setAlpha(this.alpha);
            }
        }
    }

    @Override
    public void onBoundsChange(final Rect bounds) {
        // Make sure that any drawable having a different size can be rendered correctly.
        if (previousDrawable != null)
            previousDrawable.setBounds(bounds);
        super.onBoundsChange(bounds);
    }

    @Override
    public void setAlpha(final int alpha) {
        super.setAlpha(alpha);
        this.alpha = alpha;
        if (previousDrawable != null)
            previousDrawable.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(final ColorFilter colorFilter) {
        super.setColorFilter(colorFilter);
        if (previousDrawable != null)
            previousDrawable.setColorFilter(colorFilter);
    }
}
