// Stand-in for the PDF SDK's native layer (JNI): com.pspdfkit.internal.jni.NativePlatformAnnotation: the Java side of a native annotation.
package com.pspdfkit.internal.jni;

public abstract class NativePlatformAnnotation {
    public abstract void flushProperties();
}
