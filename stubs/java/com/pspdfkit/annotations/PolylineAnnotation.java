// Stand-in for the PDF SDK's com.pspdfkit.annotations.PolylineAnnotation: an open polyline shape annotation.
package com.pspdfkit.annotations;

import android.graphics.PointF;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class PolylineAnnotation extends ShapeAnnotation {
    @NonNull private List<PointF> points = new ArrayList<>();

    public PolylineAnnotation(int pageIndex, @NonNull List<PointF> points) {
        super(pageIndex);
        setPoints(points);
    }

    @NonNull
    @Override
    public AnnotationType getType() { return AnnotationType.POLYLINE; }

    @NonNull
    public List<PointF> getPoints() { return new ArrayList<>(points); }

    public void setPoints(@NonNull List<PointF> points) { this.points = new ArrayList<>(points); }
}
