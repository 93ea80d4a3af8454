// Stand-in for the PDF SDK's native layer (JNI): com.pspdfkit.internal.jni.NativeSnapPointType, the kinds of points measurement snapping goes to.
package com.pspdfkit.internal.jni;

public enum NativeSnapPointType {
    END_POINTS, MID_POINTS, INTERSECTIONS
}
