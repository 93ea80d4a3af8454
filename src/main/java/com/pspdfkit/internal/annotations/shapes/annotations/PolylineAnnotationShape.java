package com.pspdfkit.internal.annotations.shapes.annotations;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.core.util.Pair;

import com.pspdfkit.annotations.LineEndType;
import com.pspdfkit.internal.annotations.shapes.PolylineShape;
import com.pspdfkit.ui.inspector.views.BorderStylePreset;

/**
 * Concrete polyline shape; all annotation syncing, including line ends, comes from
 * BasePolylineAnnotationShape.
 */
public class PolylineAnnotationShape extends BasePolylineAnnotationShape<PolylineShape> {

    public PolylineAnnotationShape() {
        super(new PolylineShape());
    }

    public PolylineAnnotationShape(int color, int fillColor, float strokeWidth, @FloatRange float alpha, @NonNull BorderStylePreset presets, @NonNull Pair<LineEndType, LineEndType> lineEnds) {
        super(new PolylineShape(color, fillColor, strokeWidth, alpha, presets, lineEnds));
    }

    public PolylineAnnotationShape(@NonNull PolylineShape shape) {
        super(shape);
    }
}
