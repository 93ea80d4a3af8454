package com.pspdfkit.internal.views.drawables;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

/**
 * Draws one drawable with a second, badged one over its lower-right corner; either may be disabled
 * or fail to load.
 */
public class DualDrawable extends Drawable {

    private @Nullable Drawable first;
    private @Nullable Drawable second;

    public DualDrawable(
        @NonNull Context context,
        boolean isFirstEnabled,
        boolean isSecondEnabled,
        @DrawableRes int firstDrawableRes,
        @DrawableRes int secondDrawableRes
    ) {

        if (isFirstEnabled) {
            final Drawable drawable = AppCompatResources.getDrawable(context, firstDrawableRes);
            if (drawable != null) {
                // mutate() so alpha and tint changes below don't leak into other users of the same
                // resource.
                first = drawable.mutate();
            }
        }

        if (isSecondEnabled) {
            final Drawable restTintDrawable = AppCompatResources.getDrawable(context, secondDrawableRes);
            if (restTintDrawable != null) {
                second = restTintDrawable.mutate();
            }
        }
    }

    @Override
    public void setAlpha(int i) {
        // no implementation
    }

    public void setSecondActive(boolean active) {
        if (second != null) {
            // Active is fully opaque and inactive is half alpha (128 of 255).
            second.setAlpha(active ? 255 : 128);
            invalidateSelf();
        }
    }

    public void setFirstActive(boolean active) {
        if (first != null) {
            first.setAlpha(active ? 255 : 128);
            invalidateSelf();
        }
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // Each drawable that exists is drawn, matching the cases handled by setBounds.
        if (first != null) {
            first.draw(canvas);
        }
        if (second != null) {
            second.draw(canvas);
        }
    }

    @Override
    public int getIntrinsicHeight() {
        if (first != null) {
            // With both present the size grows by a quarter of the badge, e.g. 24 + 16/4 = 28.
            return first.getIntrinsicHeight() + (second != null ? second.getIntrinsicHeight() / 4 : 0);
        }
        if (second != null) {
            return second.getIntrinsicHeight();
        }
        return super.getIntrinsicHeight();
    }

    @Override
    public int getIntrinsicWidth() {
        if (first != null) {
            return first.getIntrinsicWidth() + (second != null ? second.getIntrinsicWidth() / 4 : 0);
        }
        if (second != null) {
            return second.getIntrinsicWidth();
        }
        return super.getIntrinsicWidth();
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);
        if (first != null && second != null) {
            // The first keeps its intrinsic size at the top-left. The badge keeps half its
            // intrinsic size and is pinned to the bottom-right corner.
            first.setBounds(left, top, left + first.getIntrinsicWidth(), top + first.getIntrinsicHeight());
            second.setBounds(
                right - (second.getIntrinsicWidth() / 2),
                bottom - (second.getIntrinsicHeight() / 2),
                right,
                bottom
            );
        } else if (first != null) {
            first.setBounds(left, top, right, bottom);
        } else if (second != null) {
            second.setBounds(left, top, right, bottom);
        }
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        if (first != null) {
            first.setColorFilter(colorFilter);
        }
        if (second != null) {
            second.setColorFilter(colorFilter);
        }
    }

    /**
     * Tint is forwarded to both children, because this drawable itself paints nothing.
     */
    @Override
    public void setTint(int i) {
        if (first != null) {
            first.setTint(i);
        }
        if (second != null) {
            second.setTint(i);
        }
    }

    @Override
    public void setTintList(@Nullable ColorStateList colorStateList) {
        if (first != null) {
            first.setTintList(colorStateList);
        }
        if (second != null) {
            second.setTintList(colorStateList);
        }
    }

    @Override
    public void setTintMode(@NonNull PorterDuff.Mode mode) {
        if (first != null) {
            first.setTintMode(mode);
        }
        if (second != null) {
            second.setTintMode(mode);
        }
    }
}
