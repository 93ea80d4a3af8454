package com.pspdfkit.internal.annotations.shapedetector;

import android.graphics.PointF;

import androidx.annotation.NonNull;

import com.pspdfkit.internal.jni.NativePointsPager;
import com.pspdfkit.internal.utilities.jni.ListWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * Exposes a list of points to the native pager through a window, serving ranges by copy so the
 * native side receives a fresh list for each page.
 */
public class PointListPager extends NativePointsPager {
    @NonNull
    private final ListWindow<PointF> pointList;

    public PointListPager(@NonNull List<PointF> pointList) {
        this.pointList = new ListWindow<>(pointList);
    }

    @NonNull
    @Override
    public ArrayList<PointF> get(int from, int length) {
        // Returns a new list holding at most length points starting at from.
        return pointList.copyRange(from, length);
    }

    @Override
    public int size() {
        return pointList.size();
    }
}
