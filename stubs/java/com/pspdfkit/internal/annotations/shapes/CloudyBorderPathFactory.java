// Stand-in for the PDF SDK's internal cloudy border path builder com.pspdfkit.internal.annotations.shapes.CloudyBorderPathFactory: it gives the cloud arc radius and draws the plain outline without arcs.
package com.pspdfkit.internal.annotations.shapes;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.List;

public final class CloudyBorderPathFactory {
    private CloudyBorderPathFactory() {}

    public static float getArcRadius(float intensity) {
        return 4f * intensity;
    }

    /**
     * The intensity argument is ignored, and the points are joined with straight segments, where
     * the SDK's factory sizes cloud arcs by intensity.
     */
    public static void createCloudyBorderPathForPolygon(List<PointF> points, float intensity, Path path, boolean closed) {
        path.reset();
        if (points.isEmpty()) {
            return;
        }
        path.moveTo(points.get(0).x, points.get(0).y);
        for (int i = 1; i < points.size(); i++) {
            path.lineTo(points.get(i).x, points.get(i).y);
        }
        if (closed) {
            path.close();
        }
    }

    public static void createCloudyBorderPathForEllipse(RectF rect, float intensity, Path path) {
        path.reset();
        path.addOval(rect, Path.Direction.CW);
    }

    public static void createCloudyBorderPathForRectangle(RectF rect, float intensity, Path path) {
        path.reset();
        path.addRect(rect, Path.Direction.CW);
    }
}
