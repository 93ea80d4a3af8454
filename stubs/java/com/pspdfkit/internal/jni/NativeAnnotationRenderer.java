// Stand-in for the PDF SDK's native layer (JNI): com.pspdfkit.internal.jni.NativeAnnotationRenderer: draws annotations into bitmaps. The stand-in has no
// annotation appearances, so nothing is drawn.
package com.pspdfkit.internal.jni;

import android.graphics.Bitmap;
import android.graphics.RectF;

import androidx.annotation.NonNull;

public final class NativeAnnotationRenderer {
    private NativeAnnotationRenderer() {
    }

    public static boolean drawAnnotation(@NonNull NativeAnnotation annotation, @NonNull Bitmap bitmap, int x, int y, int width, int height,
            @NonNull NativeAnnotationRenderingConfig config) {
        return false;
    }

    public static boolean drawRawAPStream(@NonNull NativeDataProvider dataProvider, int pageIndex, @NonNull RectF boundingBox, @NonNull Bitmap bitmap,
            int x, int y, int width, int height, @NonNull NativeAnnotationRenderingConfig config) {
        return false;
    }
}
