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
 * Bitmap drawable that fades in over an optional placeholder.
 */
public class FadeInDrawable extends BitmapDrawable {

    // Number of milliseconds the fading animation should last.
    private static final int FADE_DURATION_MS = 100;

    // The placeholder drawable.
    @Nullable private Drawable placeholder;
    /**
     * True while the fade runs; cleared once the fade duration has passed.
     */
    private boolean fading;
    // Time at which the animation was started.
    private final long startTimeMillis;
    /**
     * Alpha requested by callers; draw briefly lowers the bitmap alpha and restores this value.
     */
    private int alpha = 255;

    /**
     * Creates a new instance of {@code FadeInDrawable} with images {@code placeholder} and {@code image}.
     *
     * @param resources   Resources.
     * @param bitmap      Loaded bitmap.
     * @param placeholder Placeholder drawable.
     * @param fade        Should the image be faded in.
     */
    public FadeInDrawable(@NonNull Resources resources, @NonNull Bitmap bitmap, @Nullable Drawable placeholder,
                   boolean fade) {
        super(resources, bitmap);

        // Without fading the placeholder is never kept, since the bitmap would cover it at once.
        if (fade) {
            this.placeholder = placeholder;
        }
        fading = fade;
        startTimeMillis = SystemClock.uptimeMillis();
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        if (placeholder != null) {
            placeholder.setBounds(bounds);
        }
        super.onBoundsChange(bounds);
    }

    /*
    * Animates the drawables so it's fading in. Eventually, this will fully cover it.
    */
    @Override
    public void draw(@NonNull Canvas canvas) {
        if (getBitmap() == null || getBitmap().isRecycled()) {
            return;
        }

        if (!fading) {
            super.draw(canvas);
        } else {
            // Fraction of the fade done, e.g. 50 ms after creation gives 0.5, so a 255 alpha draws
            // at 127.
            float normalized = (SystemClock.uptimeMillis() - startTimeMillis) / (float) FADE_DURATION_MS;
            if (normalized >= 1.0f) {
                // Past the end the placeholder is dropped and later draws skip this branch.
                fading = false;
                placeholder = null; // Free memory.
                super.draw(canvas);
            } else {
                if (placeholder != null) {
                    placeholder.draw(canvas);
                }
                // The bitmap is drawn with the scaled alpha, then the caller's alpha is restored
                // so later draws and getters see it.
                super.setAlpha((int) (normalized * alpha));
                super.draw(canvas);
                super.setAlpha(alpha);
            }
        }
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        if (placeholder != null) {
            placeholder.setAlpha(alpha);
        }
        super.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        super.setColorFilter(cf);
        if (placeholder != null) {
            placeholder.setColorFilter(cf);
        }
    }
}
