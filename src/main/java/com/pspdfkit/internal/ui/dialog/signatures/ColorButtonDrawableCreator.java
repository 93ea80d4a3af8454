package com.pspdfkit.internal.ui.dialog.signatures;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.pspdfkit.R;

/**
 * initConstants must run before create, which otherwise throws AssertionError; the values are
 * static and shared by every caller.
 */
class ColorButtonDrawableCreator {
    static boolean constantsInitialised;
    private static int borderWidth;
    private static int innerInset;
    private static int borderColor;

    public static void initConstants(@NonNull Context context) {
        borderColor = ContextCompat.getColor(context, R.color.pspdf__color_electronic_signature_selected_border);
        // Dimensions are cast to int, so fractional pixel sizes are truncated, for example 2.75
        // becomes 2.
        borderWidth = (int) context.getResources().getDimension(R.dimen.pspdf__electronic_signature_canvas_controller_picker_circles_border_width);
        innerInset = (int) context.getResources().getDimension(R.dimen.pspdf__electronic_signature_canvas_controller_picker_circles_inner_inset);
        constantsInitialised = true;
    }

    @NonNull
    public static Drawable create(@ColorInt int color) {
        if (!constantsInitialised) {
            throw new AssertionError("ColorButtonDrawableCreator constants have not been initialized");
        }
        // The selected state draws a transparent circle with only a coloured border and lays the
        // filled circle over it.
        GradientDrawable border = makeCircle(Color.TRANSPARENT, borderColor, borderWidth);
        GradientDrawable innerBlackCircle = makeCircle(color, Color.TRANSPARENT, 0);
        LayerDrawable selectedColorDrawable = new LayerDrawable(new Drawable[] {border, innerBlackCircle});
        // Layer 1 is the filled circle; insetting it on all four sides leaves a gap between it and
        // the border ring.
        selectedColorDrawable.setLayerInset(1, innerInset, innerInset, innerInset, innerInset);
        // The empty GradientDrawable keeps two layers with the same inset, so the filled circle is
        // the same size whether selected or not.
        LayerDrawable unselectedColorDrawable = new LayerDrawable(new Drawable[] {new GradientDrawable(), innerBlackCircle});
        unselectedColorDrawable.setLayerInset(1, innerInset, innerInset, innerInset, innerInset);
        StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.addState(new int[] {android.R.attr.state_selected}, selectedColorDrawable);
        // The empty state set matches every state, so it must be added after the selected state or
        // it would always win.
        stateListDrawable.addState(new int[0], unselectedColorDrawable);
        return stateListDrawable;
    }

    @NonNull
    private static GradientDrawable makeCircle(@ColorInt int color, @ColorInt int borderColor, @ColorInt int borderWidth) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.OVAL);
        gradientDrawable.setColor(color);
        gradientDrawable.setStroke(borderWidth, borderColor);
        return gradientDrawable;
    }
}
