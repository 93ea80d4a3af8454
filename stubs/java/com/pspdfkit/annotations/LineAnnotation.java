// Stand-in for the PDF SDK's com.pspdfkit.annotations.LineAnnotation: a straight line between two points.
package com.pspdfkit.annotations;

import android.graphics.PointF;
import android.util.Pair;

import androidx.annotation.NonNull;

public class LineAnnotation extends ShapeAnnotation {
    @NonNull private Pair<PointF, PointF> points;
    @NonNull private Pair<LineEndType, LineEndType> lineEnds = Pair.create(LineEndType.NONE, LineEndType.NONE);

    public LineAnnotation(int pageIndex, @NonNull PointF start, @NonNull PointF end) {
        super(pageIndex);
        setPoints(start, end);
    }

    /**
     * In this stub the result is an ordinary LineAnnotation with no calibration settings, unlike
     * the SDK, which prepares the line for measurement calibration.
     */
    @NonNull
    public static LineAnnotation createCalibrationLineAnnotation(int pageIndex, @NonNull PointF start, @NonNull PointF end) {
        return new LineAnnotation(pageIndex, start, end);
    }

    @NonNull
    @Override
    public AnnotationType getType() { return AnnotationType.LINE; }

    @NonNull
    public Pair<PointF, PointF> getPoints() { return points; }

    public void setPoints(@NonNull PointF start, @NonNull PointF end) { points = Pair.create(new PointF(start.x, start.y), new PointF(end.x, end.y)); }

    @NonNull
    public Pair<LineEndType, LineEndType> getLineEnds() { return lineEnds; }

    public void setLineEnds(@NonNull LineEndType start, @NonNull LineEndType end) { lineEnds = Pair.create(start, end); }
}
