// Stand-in for the PDF SDK's native layer (JNI): com.pspdfkit.internal.jni.NativePointsPager: a list of points handed to the core in pages.
package com.pspdfkit.internal.jni;

import android.graphics.PointF;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public abstract class NativePointsPager {
    public abstract int size();

    @NonNull
    public abstract ArrayList<PointF> get(int from, int count);
}
