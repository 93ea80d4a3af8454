package com.pspdfkit.internal.annotations.shapes;

import android.graphics.Path;
import android.graphics.PointF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

class InkPathInterpolator {

    public InkPathInterpolator() {}

    /**
     * This method converts the PathPoints to a Bezier spline.
     * If there is only two points it will convert them to a simple cubic Bezier curve.
     */
    public static void addCubicBezierToPath(@NonNull final Path path, @NonNull final List<PointF> points) {
        int n = points.size() - 1;
        if (points.size() < 2) {
            throw new IllegalArgumentException("Error building spline for ink annotation. At least two knot points required.");
        }

        // Move to first point.
        path.moveTo(points.get(0).x, points.get(0).y);

        // With exactly two points there is no system to solve; the first control point lies a
        // third of the way along the segment and the second mirrors it about that point, e.g.
        // (0,0) to (3,0) gives controls (1,0) and (2,0).
        if (n == 1) {
            float c1x = (2 * points.get(0).x + points.get(1).x) / 3;
            float c1y = (2 * points.get(0).y + points.get(1).y) / 3;
            float c2x = 2 * c1x - points.get(0).x;
            float c2y = 2 * c1y - points.get(0).y;
            path.cubicTo(c1x, c1y, c2x, c2y, points.get(1).x, points.get(1).y);
        } else {
            // Calculate first Bezier control points.
            double[] lhs = new double[n];
            double[] rhs = new double[n];

            // right hand side
            for (int i = 1; i < n - 1; i++) {
                rhs[i] = 4 * points.get(i).x + 2 * points.get(i + 1).x;
            }
            rhs[0] = points.get(0).x + 2 * points.get(1).x;
            // The last row uses 8*P[n-1] + P[n] halved, matching the 3.5 diagonal used for the
            // final row in the solver.
            rhs[n - 1] = (8 * points.get(n - 1).x + points.get(n).x) / 2.0;
            // The lhs array is reused as the solver's scratch buffer, so x and y share it; the
            // solver overwrites it on each call.
            double[] xControlPoints = getFirstControlPoints(rhs, lhs);

            // same for y values
            for (int i = 1; i < n - 1; i++) {
                rhs[i] = 4 * points.get(i).y + 2 * points.get(i + 1).y;
            }
            rhs[0] = points.get(0).y + 2 * points.get(1).y;
            rhs[n - 1] = (8 * points.get(n - 1).y + points.get(n).y) / 2.0;
            double[] yControlPoints = getFirstControlPoints(rhs, lhs);

            // Add curve from every set of control points.
            for (int i = 0; i < n; i++) {
                float c1x = (float) xControlPoints[i];
                float c1y = (float) yControlPoints[i];
                float c2x;
                float c2y;
                if (i < n - 1) {
                    // Inner segments take the second control point as the reflection of the next
                    // segment's first control point about the shared knot, which keeps the curve
                    // smooth there.
                    c2x = (float) (2 * points.get(i + 1).x - xControlPoints[i + 1]);
                    c2y = (float) (2 * points.get(i + 1).y - yControlPoints[i + 1]);
                } else {
                    // The final segment has no following control point, so its second control
                    // point is the midpoint between the last knot and the last first control
                    // point.
                    c2x = (float) (points.get(n).x + xControlPoints[n - 1]) / 2;
                    c2y = (float) (points.get(n).y + yControlPoints[n - 1]) / 2;
                }
                path.cubicTo(c1x, c1y, c2x, c2y, points.get(i + 1).x, points.get(i + 1).y);
            }
        }
    }

    /**
     * Solves the tridiagonal system for Bezier control points.
     *
     * @param rhs The right hand side vector.
     * @param x   Scratch buffer, or null to create a new array.
     * @return The first set of control points (x or y).
     */
    @NonNull
    private static double[] getFirstControlPoints(@NonNull double[] rhs, @Nullable double[] x) {
        // Thomas algorithm for a tridiagonal system with 1s off the diagonal and a diagonal of 2,
        // then 4s, then 3.5 in the last row.
        int n = rhs.length;
        double[] y2 = new double[n];
        double b = 2.0;
        double[] tmp = x != null ? x : new double[n];
        // The first row has diagonal 2, hence the division by 2.
        y2[0] = rhs[0] / 2.0;

        for (int i = 1; i < n; ++i) {  // Decomposition and forward substitution.
            tmp[i] = 1 / b;
            b = (i < n - 1 ? 4.0 : 3.5) - tmp[i];
            y2[i] = (rhs[i] - y2[i - 1]) / b;
        }
        // Back substitution runs from the second to last row down to row 0, using the factors
        // stored in tmp.
        for (int i = 1; i < n; ++i) {
            y2[n - i - 1] -= tmp[n - i] * y2[n - i];  // Backsubstitution.
        }

        return y2;
    }
}
