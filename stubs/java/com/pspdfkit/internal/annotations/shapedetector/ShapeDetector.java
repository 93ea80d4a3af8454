// Stand-in for the PDF SDK's ink shape detector (internal, native): no template is ever matched.
package com.pspdfkit.internal.annotations.shapedetector;

import android.content.Context;
import android.graphics.PointF;

import androidx.annotation.NonNull;

import java.util.List;

public class ShapeDetector {
    public ShapeDetector(@NonNull Context context) { }

    /** Without the native layer there is no shape detection. */
    public static boolean isSupported() { return false; }

    @NonNull
    public ShapeDetectorResult detectShape(@NonNull List<PointF> points) {
        return new ShapeDetectorResult(ShapeTemplateIdentifier.NO_TEMPLATE, 0);
    }
}
