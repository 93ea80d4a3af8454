package com.pspdfkit.internal.annotations.shapes.annotations;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.core.util.Pair;

import com.pspdfkit.internal.annotations.shapes.LineEndedShape;
import com.pspdfkit.ui.inspector.views.BorderStylePreset;

/**
 * This class extends the provided {@link PolylineShapeAnnotation} and encapsulate
 * the {@link LineEndedShape} class.
 */
public class GenericShapeAnnotation extends PolylineShapeAnnotation<LineEndedShape> {

    /**
     * Creates a new {@link GenericShapeAnnotation} instance. This class represents the shape
     * annotation for the generic shape.
     */
    public GenericShapeAnnotation() {
        super(new LineEndedShape());
    }

    /**
     * Creates a new {@link GenericShapeAnnotation} instance. This class represents the shape
     * annotation for the generic shape.
     */
    public GenericShapeAnnotation(int color, int fillColor, float opacity, @FloatRange float lineWidth,
                                  @NonNull BorderStylePreset borderStylePreset, @NonNull Pair lineEnds) {
        super(new LineEndedShape(color, fillColor, opacity, lineWidth, borderStylePreset, lineEnds));
    }

    /**
     * Creates a new {@link GenericShapeAnnotation} instance. This class represents the shape
     * annotation for the generic shape.
     */
    public GenericShapeAnnotation(@NonNull LineEndedShape shape) {
        super(shape);
    }
}
