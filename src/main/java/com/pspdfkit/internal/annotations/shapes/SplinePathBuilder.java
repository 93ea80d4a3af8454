package com.pspdfkit.internal.annotations.shapes;

import android.graphics.Path;
import android.graphics.PointF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * Builds smooth cubic Bézier splines through a list of knot points.
 */
class SplinePathBuilder {
    /**
     * Generates spline path from given set of knot points.
     *
     * @param path  where the drawing should end up.
     * @param knots Knot points. At least two points are required, if one or zero points are passed an {@link IllegalArgumentException} will be thrown.
     */
    public static void appendSpline(@NonNull Path path, @NonNull List<PointF> knots) {
        // Fewer than two knots throws IllegalArgumentException.
        if (knots.size() < 2) {
            throw new IllegalArgumentException("Error building spline for ink annotation. At least two knot points required.");
        }

        int size = knots.size();
        int n = size - 1;

        // Start at point 0.
        PointF start = knots.get(0);
        path.moveTo(start.x, start.y);

        // Draw only a single line.
        if (n == 1) {
            // With two knots the controls lie on the segment, at 1/3 and 2/3 of the way, giving a
            // straight line.
            float c1x = (2 * knots.get(0).x + knots.get(1).x) / 3;
            float c1y = (2 * knots.get(0).y + knots.get(1).y) / 3;
            float c2x = 2 * c1x - knots.get(0).x;
            float c2y = 2 * c1y - knots.get(0).y;
            PointF end = knots.get(1);
            path.cubicTo(c1x, c1y, c2x, c2y, end.x, end.y);
            return;
        }

        // Calculate first and second control point.

        // Rhs vector and scratch array for the solver.
        double[] c = new double[n];
        // The scratch array c is shared by both solves and fully rewritten each time.
        double[] rhs = new double[n];

        // left most segment
        rhs[0] = knots.get(0).x + 2 * knots.get(1).x;

        // internal segments
        for (int i = 1; i < n - 1; i++) {
            rhs[i] = 4 * knots.get(i).x + 2 * knots.get(i + 1).x;
        }

        // right segment
        rhs[n - 1] = (8 * knots.get(n - 1).x + knots.get(n).x) / 2.0;

        // Solve for the x coordinates of the first control points.
        double[] xArray = solveTridiagonal(rhs, c);

        // left most segment
        rhs[0] = knots.get(0).y + 2 * knots.get(1).y;

        // internal segments
        for (int i = 1; i < n - 1; i++) {
            rhs[i] = 4 * knots.get(i).y + 2 * knots.get(i + 1).y;
        }

        // right segment
        rhs[n - 1] = (8 * knots.get(n - 1).y + knots.get(n).y) / 2.0;

        // Solve for the y coordinates of the first control points.
        double[] yArray = solveTridiagonal(rhs, c);

        // Each segment i uses the first control from the solution and the second control mirrored
        // about knot i+1 from the next segment's first control, keeping the slope continuous.
        for (int i = 0; i < n; i++) {
            float c1x = (float) xArray[i];
            float c1y = (float) yArray[i];

            float c2x;
            float c2y;
            if (i < n - 1) {
                c2x = (float) (2 * knots.get(i + 1).x - xArray[i + 1]);
                c2y = (float) (2 * knots.get(i + 1).y - yArray[i + 1]);
            } else {
                // The last segment's second control is the midpoint of the final knot and its
                // first control.
                c2x = (float) (knots.get(n).x + xArray[n - 1]) / 2;
                c2y = (float) (knots.get(n).y + yArray[n - 1]) / 2;
            }

            PointF p = knots.get(i + 1);
            path.cubicTo(c1x, c1y, c2x, c2y, p.x, p.y);
        }
    }

    // Solves tridiagonal system for n knots.

    @NonNull
    private static double[] solveTridiagonal(@NonNull double[] rhs, @Nullable double[] c) {
        // Thomas algorithm for a diagonal of 2, then 4, then 3.5 on the last row, with 1 off the
        // diagonal; rhs is not modified.
        int n = rhs.length;

        // Solution.
        double[] x = new double[n];
        c = c == null ? new double[n] : c;
        double m;

        x[0] = rhs[0] / 2;

        m = 2;

        for (int i = 1; i < n; i++) {
            c[i] = 1 / m;
            m = (i < n - 1 ? 4 : 3.5) - c[i];
            x[i] = (rhs[i] - x[i - 1]) / m;
        }

        for (int i = 1; i < n; i++) {
            // Back substitution from the end toward index 0.
            x[n - i - 1] -= c[n - i] * x[n - i];
        }

        return x;
    }
}
