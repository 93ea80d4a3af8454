// Stand-in for the PDF SDK's com.pspdfkit.internal.jni.NativePDFSnapper: snaps points to the geometry of a page's
// content for measurements. The stand-in reads no page content, so no point is snapped.
package com.pspdfkit.internal.jni;

import android.graphics.PointF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class NativePDFSnapper {
    /** A point that was snapped to. */
    public static class SnapPoint {
        @NonNull private final PointF point;
        @NonNull private final NativeSnapPointType type;

        public SnapPoint(@NonNull PointF point, @NonNull NativeSnapPointType type) {
            this.point = point;
            this.type = type;
        }

        @NonNull public PointF getPoint() { return point; }
        @NonNull public NativeSnapPointType getType() { return type; }
    }

    /** The snap point found for a point (null if none), or an error. */
    public static class SnapResult {
        @Nullable private final SnapPoint snapPoint;
        @Nullable private final String error;

        public SnapResult(@Nullable SnapPoint snapPoint, @Nullable String error) {
            this.snapPoint = snapPoint;
            this.error = error;
        }

        public boolean getHasError() { return error != null; }
        @Nullable public String getError() { return error; }
        @Nullable public SnapPoint getSnapPoint() { return snapPoint; }
    }

    @Nullable private NativeSnapperConfiguration configuration;

    private NativePDFSnapper() {
    }

    @NonNull
    public static NativePDFSnapper create(@NonNull NativePage page) { return new NativePDFSnapper(); }

    public void setConfiguration(@NonNull NativeSnapperConfiguration configuration) { this.configuration = configuration; }

    @NonNull
    public SnapResult snap(@NonNull PointF point) { return new SnapResult(null, null); }
}
