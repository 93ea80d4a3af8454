package com.pspdfkit.internal.views.drawables;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

/**
 * Combines two drawables on top of eachother. The {@code undoDrawable} is placed in the top-left
 * corner, and the {@code redoDrawable} is placed in the bottom-right corner, overlapping the
 * {@code undoDrawable}.
 */
public class UndoRedoDrawable extends Drawable {

    @Nullable
    private Drawable undoDrawable;
    @Nullable
    private Drawable redoDrawable;

    public UndoRedoDrawable(@NonNull final Context context,
                            final boolean showUndo,
                            final boolean showRedo,
                            @DrawableRes final int undoIcon,
                            @DrawableRes final int redoIcon) {
        if (showUndo) {
            undoDrawable = AppCompatResources.getDrawable(context, undoIcon);
            if (undoDrawable != null) {
                // mutate() gives this instance its own drawable state, so the tint, color filter
                // and alpha set here don't change other users of the same icon resource.
                undoDrawable = undoDrawable.mutate();
            }
        }
        if (showRedo) {
            redoDrawable = AppCompatResources.getDrawable(context, redoIcon);
            if (redoDrawable != null) {
                redoDrawable = redoDrawable.mutate();
            }
        }
    }

    @Override
    public void draw(@NonNull final Canvas canvas) {
        // Redo is drawn last so that it sits on top of undo where they overlap.
        if (undoDrawable != null) {
            undoDrawable.draw(canvas);
        }
        if (redoDrawable != null) {
            redoDrawable.draw(canvas);
        }
    }

    @Override
    public int getIntrinsicHeight() {
        // Only when both icons exist is the size larger than one icon: 24px icons give 24 + 24/4 =
        // 30. With neither icon this falls back to the Drawable default.
        if (undoDrawable != null) {
            // The height of the icon, plus the top quarter of the redo icon.
            return undoDrawable.getIntrinsicHeight() + (redoDrawable != null ? redoDrawable.getIntrinsicHeight() / 4 : 0);
        } else if (redoDrawable != null) {
            return redoDrawable.getIntrinsicHeight();
        } else {
            return super.getIntrinsicHeight();
        }
    }

    @Override
    public int getIntrinsicWidth() {
        if (undoDrawable != null) {
            // The width of the icon, plus the left quarter of the redo icon.
            return undoDrawable.getIntrinsicWidth() + (redoDrawable != null ? redoDrawable.getIntrinsicWidth() / 4 : 0);
        } else if (redoDrawable != null) {
            return redoDrawable.getIntrinsicWidth();
        } else {
            return super.getIntrinsicWidth();
        }
    }

    /**
     * Alpha is deliberately ignored here. Each child's alpha is owned by setUndoEnabled and
     * setRedoEnabled instead.
     */
    @Override
    public void setAlpha(final int alpha) {

    }

    @Override
    public void setBounds(final int left, final int top, final int right, final int bottom) {
        super.setBounds(left, top, right, bottom);
        // With a single icon, that icon fills the whole bounds. With both, each gets its own
        // corner.
        if (undoDrawable != null && redoDrawable != null) {
            undoDrawable.setBounds(left, top, left + undoDrawable.getIntrinsicWidth(), top + undoDrawable.getIntrinsicHeight());
            // Redo is drawn at half its intrinsic size, anchored to the bottom-right corner. With
            // 24px icons and bounds 0..30, redo gets 18..30 and overlaps undo, which covers 0..24.
            redoDrawable.setBounds(right - redoDrawable.getIntrinsicWidth() / 2, bottom - redoDrawable.getIntrinsicHeight() / 2, right, bottom);
        } else if (undoDrawable != null) {
            undoDrawable.setBounds(left, top, right, bottom);
        } else if (redoDrawable != null) {
            redoDrawable.setBounds(left, top, right, bottom);
        }
    }

    @Override
    public void setColorFilter(@Nullable final ColorFilter colorFilter) {
        if (undoDrawable != null) {
            undoDrawable.setColorFilter(colorFilter);
        }
        if (redoDrawable != null) {
            redoDrawable.setColorFilter(colorFilter);
        }
    }

    @Override
    public void setTint(@ColorInt final int tintColor) {
        if (undoDrawable != null) {
            undoDrawable.setTint(tintColor);
        }
        if (redoDrawable != null) {
            redoDrawable.setTint(tintColor);
        }
    }

    @Override
    public void setTintList(@Nullable final ColorStateList tint) {
        if (undoDrawable != null) {
            undoDrawable.setTintList(tint);
        }
        if (redoDrawable != null) {
            redoDrawable.setTintList(tint);
        }
    }

    @Override
    public void setTintMode(@NonNull final PorterDuff.Mode tintMode) {
        if (undoDrawable != null) {
            undoDrawable.setTintMode(tintMode);
        }
        if (redoDrawable != null) {
            redoDrawable.setTintMode(tintMode);
        }
    }

    /**
     * A disabled action is drawn at half alpha (128 of 255). This does nothing if the undo icon
     * was not shown or could not be loaded.
     */
    public void setUndoEnabled(boolean undoEnabled) {
        if (undoDrawable != null) {
            undoDrawable.setAlpha(undoEnabled ? 255 : 128);
            invalidateSelf();
        }
    }

    public void setRedoEnabled(boolean redoEnabled) {
        if (redoDrawable != null) {
            redoDrawable.setAlpha(redoEnabled ? 255 : 128);
            invalidateSelf();
        }
    }

    /**
     * The result is always translucent, since children may be drawn at half alpha and overlap.
     */
    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
