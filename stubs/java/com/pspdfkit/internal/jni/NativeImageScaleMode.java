// Stand-in for the PDF SDK's native layer (JNI): com.pspdfkit.internal.jni.NativeImageScaleMode, how an image fills an annotation.
package com.pspdfkit.internal.jni;

public enum NativeImageScaleMode {
    SCALE_TO_FILL
}
