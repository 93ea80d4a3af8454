package com.pspdfkit.internal.ui.drawable;

import android.content.res.ColorStateList;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.Shape;

import androidx.annotation.Nullable;

public class StateTintableShapeDrawable extends ShapeDrawable {

    private final @Nullable ColorStateList tintStateList;

    /**
     * The tint is applied right away so the first draw already uses the color for the current
     * state.
     */
    public StateTintableShapeDrawable(final Shape shape, @Nullable ColorStateList tintStateList) {
        super(shape);
        this.tintStateList = tintStateList;
        updateTintColor();
    }

    @Override
    public boolean onStateChange(final int[] state) {
        // The non-short-circuit OR makes sure the tint updates even when the superclass reports no
        // change.
        return super.onStateChange(state) | updateTintColor();
    }

    @Override
    public boolean isStateful() {
        // Without a tint list the drawable reports it is not stateful, so no state changes are
        // delivered to it.
        return tintStateList != null;
    }

    private boolean updateTintColor() {
        if (tintStateList != null) {
            final int[] stateSet = getState();
            // The current paint color is the fallback when the state list has no entry for this
            // state.
            final int color = tintStateList.getColorForState(stateSet, getPaint().getColor());
            getPaint().setColor(color);
            invalidateSelf();
            return true;
        }
        return false;
    }
}
