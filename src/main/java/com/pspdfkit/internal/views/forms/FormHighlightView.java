package com.pspdfkit.internal.views.forms;

import android.content.Context;
import android.graphics.RectF;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.pspdfkit.ui.overlay.OverlayLayoutParams;

public class FormHighlightView extends View {

    @NonNull RectF highlightRect = new RectF();

    public FormHighlightView(@NonNull Context context, @ColorInt int color) {
        super(context);
        setBackgroundColor(color);
    }

    public void setHighlightRect(@NonNull RectF highlightRect) {
        // Skips the layout update when the rectangle is unchanged, avoiding a needless relayout.
        if (this.highlightRect.equals(highlightRect)) {
            return;
        }

        // The rectangle is kept by reference, not copied. Later changes to the caller's RectF
        // won't relayout until this is called again.
        this.highlightRect = highlightRect;
        setLayoutParams(new OverlayLayoutParams(this.highlightRect, OverlayLayoutParams.SizingMode.LAYOUT));
    }
}
