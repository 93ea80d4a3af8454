// Stand-in for the PDF SDK's com.pspdfkit.annotations.PolygonAnnotation: a closed polygon shape annotation.
package com.pspdfkit.annotations;

import android.graphics.PointF;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class PolygonAnnotation extends ShapeAnnotation {
    @NonNull private List<PointF> points = new ArrayList<>();

    public PolygonAnnotation(int pageIndex, @NonNull List<PointF> points) {
        super(pageIndex);
        setPoints(points);
    }

    @NonNull
    @Override
    public AnnotationType getType() { return AnnotationType.POLYGON; }

    @NonNull
    public List<PointF> getPoints() { return new ArrayList<>(points); }

    public void setPoints(@NonNull List<PointF> points) { this.points = new ArrayList<>(points); }
}
