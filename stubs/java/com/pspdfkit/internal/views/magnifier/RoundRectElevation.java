// Stand-in for the PDF SDK's internal magnifier shadow helper com.pspdfkit.internal.views.magnifier.RoundRectElevation: it keeps the elevation and draws no shadow.
package com.pspdfkit.internal.views.magnifier;

import android.graphics.Canvas;
import android.view.View;

public class RoundRectElevation {
    private final View view;
    private float elevation;

    public RoundRectElevation(View view) {
        this.view = view;
    }

    public void setElevation(float elevation) {
        this.elevation = elevation;
        view.invalidate();
    }

    public void onDraw(Canvas canvas, float left, float top) {
    }

    public void onAttachedToWindow() {
    }

    public void onDetachedFromWindow() {
    }
}
