package com.pspdfkit.internal.views.forms;

import android.content.Context;
import android.graphics.RectF;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.pspdfkit.ui.overlay.OverlayLayoutParams;

/**
 * View used to dim given areas.
 */
public class HighlightView extends View {

    /**
     * Area to highlight.
     */
    @NonNull
    RectF highlightRect = new RectF();

    public HighlightView(@NonNull final Context context, @ColorInt final int dimColor) {
        super(context);
        setBackgroundColor(dimColor);
    }

    public void setHighlightRect(@NonNull final RectF highlightRect) {
        // Equal rects return early, which avoids a new layout pass when nothing changed.
        if (this.highlightRect.equals(highlightRect)) {
            return;
        }
        // Keeps the caller's rect object itself, so later changes to it by the caller are not
        // picked up until a new, unequal rect is set.
        this.highlightRect = highlightRect;

        // Update the layout params of the highlight view using the new rect.
        setLayoutParams(new OverlayLayoutParams(this.highlightRect, OverlayLayoutParams.SizingMode.LAYOUT));
    }
}
