package com.pspdfkit.internal.annotations.shapedetector;

import android.graphics.PointF;

import androidx.annotation.NonNull;

import com.pspdfkit.internal.jni.NativePointsPager;
import com.pspdfkit.internal.utilities.jni.NativeObjectPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Exposes a list of points to native code in pages, so the detector can read them in chunks
 * through size and get instead of in one transfer.
 */
public class PointsPager extends NativePointsPager {

    @NonNull
    private final NativeObjectPager<PointF> objectPager;

    public PointsPager(@NonNull List<PointF> points) {
        objectPager = new NativeObjectPager<>(points);
    }

    @Override
    public int size() {
        return objectPager.size();
    }

    @NonNull
    @Override
    public ArrayList<PointF> get(int from, int count) {
        return objectPager.get(from, count);
    }
}
