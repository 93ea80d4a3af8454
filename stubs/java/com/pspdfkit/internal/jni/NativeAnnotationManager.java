// Stand-in for the PDF SDK's native layer (JNI): com.pspdfkit.internal.jni.NativeAnnotationManager: the annotations of a document.
package com.pspdfkit.internal.jni;

public class NativeAnnotationManager {
}
