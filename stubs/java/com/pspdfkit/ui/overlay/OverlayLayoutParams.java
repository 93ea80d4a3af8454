// Stand-in for the PDF SDK's com.pspdfkit.ui.overlay.OverlayLayoutParams: where a view over a page is laid out, in page coordinates.
package com.pspdfkit.ui.overlay;

import android.graphics.RectF;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.pspdfkit.utils.PageRect;

public class OverlayLayoutParams extends ViewGroup.LayoutParams {
    /** Whether the view is laid out at the page size or scaled with the page. */
    public enum SizingMode { LAYOUT, SCALE }

    /** Where a view that does not zoom with the page is anchored. */
    public enum LayoutPosition { TOP_LEFT, CENTER }

    @NonNull public final PageRect pageRect;
    @NonNull public SizingMode sizingMode;
    @NonNull public LayoutPosition layoutPosition = LayoutPosition.TOP_LEFT;
    public boolean noZoom;

    public OverlayLayoutParams() {
        this(new RectF(), SizingMode.LAYOUT);
    }

    public OverlayLayoutParams(@NonNull RectF pageRect, @NonNull SizingMode sizingMode) {
        super(WRAP_CONTENT, WRAP_CONTENT);
        this.pageRect = new PageRect(pageRect);
        this.sizingMode = sizingMode;
    }
}
